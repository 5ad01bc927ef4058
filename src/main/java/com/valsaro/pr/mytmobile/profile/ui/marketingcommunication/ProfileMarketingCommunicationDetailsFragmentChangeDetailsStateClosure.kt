/*
 * A zero-argument function that captures a table visibility flag and returns its negation when
 * invoked.
 */
package com.valsaro.pr.mytmobile.profile.ui.marketingcommunication

import kotlin.jvm.internal.Lambda

internal class ProfileMarketingCommunicationDetailsFragmentChangeDetailsStateClosure(
    internal val tableVisible: Boolean
) : Lambda<Boolean>(0), Function0<Boolean> {

    override fun invoke(): Boolean = !tableVisible
}
