/*
 * A zero-argument function that returns the fragment it was built with, unchanged, each time it is
 * invoked.
 */
package com.valsaro.pr.mytmobile.profile.ui.marketingcommunication

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ProfileMarketingCommunicationDetailsFragmentSpecialInlinedViewModelDefaultClosure(
    internal val thisViewModel: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {

    override fun invoke(): Fragment = thisViewModel
}
