/*
 * Inside a lazy list item, draws a full-width, centred column holding a link button, but only when
 * the UI state has edit-screen content with a non-null different-device label. The button's click
 * and its key handler are built from the same navigation callback.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.TMOLinkButton

/**Add trade Device button.*/
internal class EditTradeInDeviceScreenEditTradeInDeviceScreenContentClosure1x4x3(
private val modifier: Modifier,
private val uiState: TradeInUiState,
private val onNavigateToAddTradeInDevice: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Column(
            modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val newEditContent = uiState.editTradeInScreenContent
            val differentDeviceLabel: String? = newEditContent?.differentDeviceLabel
            // If the content or its label is null, the column stays empty and no button is drawn.
            differentDeviceLabel?.let { buttonText ->
                val modifier = modifier
                    .padding(TMOTheme.spacing.size16)
                    .onKeyEvent(
                        remember(onNavigateToAddTradeInDevice) {
                            // Remembered with the callback as key, so the key handler is rebuilt
                            // only when that callback changes between recompositions.
                            EditTradeInDeviceScreenEditTradeInDeviceScreenContentClosure1x4x3x1x1x1x1(
                                onNavigateToAddTradeInDevice
                            )
                        }
                    )
                // Gets the shadowing local modifier, so the padding and key handler apply to the
                // button, while the column keeps the outer modifier.
                TMOLinkButton(
                    modifier = modifier,
                    label = buttonText,
                    onClick = onNavigateToAddTradeInDevice
                )
            }
        }
    }
}
