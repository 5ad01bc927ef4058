/*
 * Stores a Context with the back-to-home callback and passes that same Context on every call.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability.locked

import android.content.Context

internal class PhoneLockedScreenPhoneLockedScreenViewClosure2x2(
    private val onBackAppHomeClicked: (Context) -> Unit,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        onBackAppHomeClicked(context)
    }
}
