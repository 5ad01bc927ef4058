/*
 * Creates a deferred Koin parameter supplier that carries the autopay landing callback and a
 * credit check status.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Nothing is built until the returned lambda runs, and the parameters keep the order shown.
 */
internal fun SwitchingNestedGraphSwitchingClosure89x1x1(
    switchingActions: SwitchingActions,
    creditCheckStatus: String,
): () -> ParametersHolder = {
    parametersOf(
        switchingActions.onAutoPayLandingScreen,
        creditCheckStatus,
    )
}
