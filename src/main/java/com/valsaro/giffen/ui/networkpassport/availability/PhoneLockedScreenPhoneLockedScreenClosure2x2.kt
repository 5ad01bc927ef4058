/*
 * Binds a stored Context to a one-argument callback, exposing it as a no-argument function.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import android.content.Context

internal class PhoneLockedScreenPhoneLockedScreenClosure2x2(
    private val onBackAppHomeClicked: (Context) -> Unit,
    private val context: Context
): () -> Unit {
    override fun invoke() {
        onBackAppHomeClicked(context)
    }

}
