/*
 * Back-press callback that calls the launchAppHome extension on the Context it was built with.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import android.content.Context
import com.valsaro.giffen.util.extension.launchAppHome

class AccountSubmitScreenAccountSubmitScreenBackPressActionClosure2x1x1(
    private val context: Context,
) : () -> Unit {
    override fun invoke() = context.launchAppHome()
}
