/*
 * Turns a Context-taking navigation callback into a no-argument action, passing in the Context
 * captured at construction on each call.
 */
package com.valsaro.giffen.ui.switching.account.identity

import android.content.Context

internal class CreditCheckStatusScreenCreditCheckStatusScreenClosure1x5x1(
    private val navigateToTmobileHome: (Context) -> Unit,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        navigateToTmobileHome(context)
    }
}
