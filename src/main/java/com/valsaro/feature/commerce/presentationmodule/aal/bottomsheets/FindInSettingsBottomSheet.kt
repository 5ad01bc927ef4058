/*
 * Shows a modal bottom sheet with help text for finding an IMEI number, filled from a view model's
 * UI state. FindInSettingsBottomSheet collects that state, composes the sheet only while
 * isSheetOpen is true, and hands the current value to BottomSheetContent. Each text block appears
 * only when its label in findYourImeiNumberSection is non-null. The close button and the sheet's
 * own dismissal both call onDismissRequest, but neither changes isSheetOpen, so the sheet leaves
 * the composition only once the caller passes false.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.NonClickableMarkdownText
import com.valsaro.core.ui.getMarkdownFromString
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.FindInSettingBottomSheetUiState
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.FindInSettingBottomSheetViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun FindInSettingsBottomSheet(
    isSheetOpen: Boolean,
    viewModel: FindInSettingBottomSheetViewModel = koinViewModel<FindInSettingBottomSheetViewModel>(),
    onDismissRequest: () -> Unit
) {
    // Collection starts before the isSheetOpen check, so it runs whenever this composable is
    // composed and the lifecycle allows, even while the sheet is closed.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    if (isSheetOpen) {
        // Because skipPartiallyExpanded is false, the sheet can rest half-expanded. The state is
        // remembered inside the if block, so it is dropped on close and each opening starts with a
        // new one.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
        ModalBottomSheet(
            onDismissRequest = { onDismissRequest() },
            modifier = Modifier.padding(top = TMOTheme.spacing.size20),
            sheetState = sheetState
        ) {
            // The state's value is read inside the sheet's content lambda, so new emissions
            // recompose only the content.
            BottomSheetContent(uiState.value, onDismissRequest)
        }
    }
}

@Composable
fun BottomSheetContent(
    state: FindInSettingBottomSheetUiState,
    onDismissRequest: () -> Unit
) {
    // Vertical scrolling lets long instruction text fit inside the sheet's height.
    Column(
        modifier = Modifier
            .padding(horizontal = TMOTheme.spacing.size12)
            .verticalScroll(rememberScrollState())
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box stacks the title and the close button in one row area, with the title centred
        // and the button at the end.
        Box(
            modifier = Modifier.fillMaxWidth().padding(top = TMOTheme.spacing.size16, bottom = TMOTheme.spacing.size24),
            contentAlignment = Alignment.TopStart
        ) {
            // If the section or its title label is null, no title is drawn, but the close button
            // is still shown.
            state.findYourImeiNumberSection?.findIMEITitleLabel?.let {
                Text(
                    text = it,
                    modifier = Modifier.align(Alignment.Center),
                    color = TMOTheme.colors.text_primary,
                    style = TMOTheme.types.bodyLgStrong
                )
            }
            // Tapping the button gives the same callback as a swipe or outside-tap dismissal.
            IconButton(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .testTag("termsAndConditionsCloseButton")
                , onClick = onDismissRequest,
            ) {
                Icon(
                    Icons.Filled.Close,
                    contentDescription = "Close",
                    tint = TMOTheme.colors.fill.primaryIconsDefault
                )
            }
        }
        state.findYourImeiNumberSection?.findIMEIHeadingLabel?.let {
             Text(
                 modifier = Modifier
                     .semantics {
                         // The plain label string becomes the accessibility description for this
                         // heading.
                         contentDescription = it
                     }
                     .padding(start= TMOTheme.spacing.size12,end = TMOTheme.spacing.size8),
                 text = it,
                 color = TMOTheme.colors.text_primary,
                 style = TMOTheme.types.bodyMdNormal
             )
        }
        // The spacers are drawn whether or not their neighbouring labels exist, so gaps remain
        // when a section is missing.
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
        state.findYourImeiNumberSection?.iphoneSettingLabel?.let {
            NonClickableMarkdownText(
                modifier = Modifier
                    .semantics {
                        // The description is the string form of getMarkdownFromString's result,
                        // not the raw label that is passed as the text.
                        contentDescription = getMarkdownFromString(it).toString()
                    }
                    .padding(start= TMOTheme.spacing.size12,end = TMOTheme.spacing.size8),
                text = it,
                style = TMOTheme.types.bodyMdNormal,
                color = TMOTheme.colors.text_primary
            )
        }
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
        state.findYourImeiNumberSection?.androidSettingLabel?.let {
            NonClickableMarkdownText(
                modifier = Modifier
                    .semantics {
                        // This follows the same description rule as the iPhone block above.
                        contentDescription = getMarkdownFromString(it).toString()
                    }
                    .padding(start= TMOTheme.spacing.size12,end = TMOTheme.spacing.size8),
                text = it,
                style = TMOTheme.types.bodyMdNormal,
                color = TMOTheme.colors.text_primary
            )
        }
        // Adds space at the bottom of the scrolling column, after the last block.
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size40))
    }
}
