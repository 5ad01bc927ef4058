/*
 * Forwards each TextOption passed to this callback straight to the view model's updateUiPlatform,
 * leaving all handling of the choice to that method.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import com.valsaro.feature.commerce.presentationmodule.components.TextOption

internal class ModelStorageBottomSheetScreenModelStorageBottomSheetScreenClosure2x1(
    private val viewModel: ModelStorageBottomSheetViewModel,
) : (TextOption) -> Unit {
    override fun invoke(textOption: TextOption) {
        viewModel.updateUiPlatform(textOption)
    }
}
