/*
 * Builds the scrolling content of the add-a-line bottom sheet as a function over a LazyListScope:
 * a lazy list calls invoke, and invoke registers the rows. The order is fixed: a heading, the rows
 * added by addLineItems, a continue button, then a centered upgrade-instead link with a chevron.
 * All text comes from uiState.addALineContent, and the callbacks are only forwarded to list items
 * or click handlers.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton

/**
 * Bottom sheet list representation for adding a line flow.
 *
 * @param onSelectionChanged The callback to be invoked when selection is changed
 * @param uiState The current UI state of this screen
 * @param modifier The modifier to be applied to this view
 * @param onContinue The callback to be invoked when continue button is pressed
 * @param upgradeInstead The callback to be invoked when upgrade instead button is pressed
 */
internal class AddLineBottomSheetAddLineBottomSheetClosure2x1x2x1(
    private val onSelectionChanged: (index: Int) -> Unit,
    private val uiState: LandingViewModel.LandingUIState,
    private val modifier: Modifier,
    private val onContinue: () -> Unit,
    private val upgradeInstead: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            item {
                // When addALineContent is null this item emits nothing; apply resolves
                // screenHeadingLabel against that content object.
                uiState.addALineContent?.apply {
                    Text(
                        modifier = Modifier.padding(bottom = TMOTheme.spacing.size24),
                        text = screenHeadingLabel,
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.headlineXsExtraStrong,
                    )
                }
            }

            // Only this call receives the caller's modifier and the selection callback; the
            // surrounding items build their own Modifier chains.
            addLineItems(onSelectionChanged, uiState, modifier)

            item {
                // onContinue is passed through unchanged, so pressing the button triggers only the
                // caller's callback.
                uiState.addALineContent?.apply {
                    TMOPrimaryButton(
                        label = continueLabel,
                        onClick = onContinue,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = TMOTheme.spacing.size24),
                    )
                }
            }

            // Unlike the items above, this row is created even when the content is null, and then
            // it shows only the chevron icon.
            item {
                Row(
                    modifier = Modifier
                        .padding(top = TMOTheme.spacing.size16)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    uiState.addALineContent?.apply {
                        Text(
                            modifier = Modifier
                                .clickable {
                                    // The click area covers only the label text, not the chevron
                                    // or the rest of the row.
                                    upgradeInstead()
                                },
                            text = upgradeInsteadLabel,
                            color = TMOTheme.colors.text_primary,
                            textAlign = TextAlign.Center,
                            style = TMOTheme.types.bodyLgStrong.copy(fontSize = 16.sp),
                        )
                    }
                    Spacer(Modifier.height(TMOTheme.spacing.size8))
                    // A null content description marks the chevron as decorative for accessibility
                    // services.
                    Icon(
                        painter = rememberTMOIconPainter(icon = TMOIcon.CHEVRON_RIGHT_SMALL),
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
