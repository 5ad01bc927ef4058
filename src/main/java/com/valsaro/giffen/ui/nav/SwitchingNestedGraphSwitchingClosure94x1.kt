/*
 * Creates a deferred Koin parameter supplier for autopay details that bundles the parsed mode, the
 * switching callbacks and a back action from PopBackStackAction.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController
import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsMode
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The mode is parsed only when the lambda runs, and valueOf throws IllegalArgumentException if
 * autoPayMode names no AutoPayDetailsMode constant.
 */
internal fun SwitchingNestedGraphSwitchingClosure94x1(
    autoPayMode: String,
    switchingActions: SwitchingActions,
    navController: NavHostController,
): () -> ParametersHolder = {
    parametersOf(
        AutoPayDetailsMode.valueOf(autoPayMode),
        switchingActions.onPaymentAndBilling,
        switchingActions.onSelectPaymentMethod,
        switchingActions.onTmoPinScreen,
        PopBackStackAction(navController),
        switchingActions.onSwitchingHub,
    )
}
