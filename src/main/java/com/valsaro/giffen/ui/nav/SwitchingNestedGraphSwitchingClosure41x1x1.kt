/*
 * When invoked, packs the captured switching callbacks and two string navigation arguments into a
 * Koin ParametersHolder for the injection site.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** Supplies the injection parameters built from the captured switching actions and nav arguments. */
internal class SwitchingNestedGraphSwitchingClosure41x1x1(
    private val switchingActions: SwitchingActions,
    private val getTransferDetailsRequest: String,
    private val previousPageSource: String,
) : () -> ParametersHolder {
    /**
     * Each call builds a fresh holder from the current action properties, and the order is fixed.
     * Both strings share a type, so a lookup by type alone cannot tell them apart; indexed reads
     * depend on this order.
     */
    override fun invoke(): ParametersHolder = parametersOf(
        switchingActions.onEnterTransferDetails,
        getTransferDetailsRequest,
        switchingActions.onNoMoreLines,
        switchingActions.onSecondaryLines,
        switchingActions.onSwitchingHub,
        previousPageSource,
    )
}
