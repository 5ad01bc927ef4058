/*
 * Forwards each chosen text option to the view model's onsOptionSelect, which marks options with
 * matching text as selected and deselects the rest.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import com.valsaro.feature.commerce.presentationmodule.components.TextOption

class HowTradeInWorksScreenHowTradeInWorksRouteClosure4x2(private val viewModel: HowTradeInWorksViewModel) :
    (TextOption) -> Unit {
    override fun invoke(textOption: TextOption) {
        viewModel.onsOptionSelect(textOption)
    }

}
