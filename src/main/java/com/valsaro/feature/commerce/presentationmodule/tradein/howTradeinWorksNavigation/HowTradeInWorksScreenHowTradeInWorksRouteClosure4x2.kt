/*
 * Adapts a text-option selection into a view model call. The chosen TextOption goes unchanged to
 * onsOptionSelect.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.howTradeinWorksNavigation

import com.valsaro.feature.commerce.presentationmodule.components.TextOption

internal class HowTradeInWorksScreenHowTradeInWorksRouteClosure4x2(
    private val viewModel: HowTradeInWorksViewModel,
) : (TextOption) -> Unit {
    override fun invoke(option: TextOption) {
        viewModel.onsOptionSelect(option)
    }
}
