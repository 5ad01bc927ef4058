/*
 * Decides how far the Auto Pay details back action unwinds the navigation stack, based on the mode
 * name it was built with, and returns the controller's Boolean result.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController
import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsMode

/**
 * Some Auto Pay modes pop straight back to Select Payment Method; the rest pop one entry.
 */
internal class SwitchingAutoPayPopBack124(
    private val autoPayMode: String,
    private val navController: NavHostController,
) : () -> Boolean {
    /**
     * The mode string must exactly match an AutoPayDetailsMode constant name, or valueOf throws
     * IllegalArgumentException each time back is pressed.
     */
    override fun invoke(): Boolean =
        when (AutoPayDetailsMode.valueOf(autoPayMode)) {
            AutoPayDetailsMode.AUTOPAY_DEBIT_INFO,
            AutoPayDetailsMode.AUTOPAY_OPTIN_UNCHECK,
            AutoPayDetailsMode.AUTOPAY_OPTOUT_PAYMENT,
            AutoPayDetailsMode.AUTOPAY_OPTIN_UNCHECK_INFO,
            -> navController.popBackStack(
                route = "SWITCHING_SELECT_PAYMENT_METHOD/{autoPayMode}",
                inclusive = false,
            )

            else -> navController.popBackStack()
        }
}
