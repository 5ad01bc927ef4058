/*
 * Lazy-list item content that draws a full-width primary button that runs onVerifyTradeIn when
 * clicked. Its top padding is the theme's size24 spacing. The uiState is fixed when the object is
 * constructed, so the label comes from that snapshot rather than from any later state.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton

internal class EditTradeInDeviceScreenEditTradeInDeviceScreenContentClosure1x4x1(
    private val uiState: TradeInUiState,
    private val onVerifyTradeIn: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // If editTradeInScreenContent or its verifyButtonLabel is null, the item emits nothing, so
        // no button is shown and onVerifyTradeIn cannot be triggered from here.
        uiState.editTradeInScreenContent?.verifyButtonLabel?.let { verifyButtonLabel ->
            TMOPrimaryButton(
                text = verifyButtonLabel,
                onClick = onVerifyTradeIn,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = TMOTheme.spacing.size24),
            )
        }
    }
}
