/*
 * Lazy-list item content that draws a full-width secondary button that runs onRemoveTradeIn when
 * clicked. Its top padding is the theme's size16 spacing. The uiState is fixed when the object is
 * constructed, so the label comes from that snapshot.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton

internal class EditTradeInDeviceScreenEditTradeInDeviceScreenContentClosure1x4x2(
    private val uiState: TradeInUiState,
    private val onRemoveTradeIn: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // If editTradeInScreenContent or its removeButtonLabel is null, the item emits nothing, so
        // no remove button appears and onRemoveTradeIn cannot be triggered from here.
        uiState.editTradeInScreenContent?.removeButtonLabel?.let { removeButtonLabel ->
            TMOSecondaryButton(
                text = removeButtonLabel,
                onClick = onRemoveTradeIn,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = TMOTheme.spacing.size16),
            )
        }
    }
}
