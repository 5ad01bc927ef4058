package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.getMarkdownFromString
import com.valsaro.feature.commerce.presentationmodule.aal.bottomsheets.KeepAndSwitchBottomSheet
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING

val ImeiIconSize = 35.dp

@Preview
@Composable
fun IMEIValidationScreenPreview() {
    CommerceSurface {

    }
}

@Composable
fun NeedHelpView(
    uiState: IMEIValidationUiState,
    onKeepAndSwitchLoad: () -> Unit
) {
    // The flag survives recomposition because of remember. It starts false, only a NATIVE-tagged
    // link sets it, and only the sheet's dismiss request clears it.
    var isKeepAndSwitchBottomSheetOpen by remember { mutableStateOf(false) }
    if (isKeepAndSwitchBottomSheetOpen) {
        // This runs during composition, so it is invoked on every recomposition while the sheet is
        // open, not just once when it opens.
        onKeepAndSwitchLoad()
        KeepAndSwitchBottomSheet(
            sheetState = isKeepAndSwitchBottomSheetOpen,
            uiState = uiState,
            onDismissRequest = {
                isKeepAndSwitchBottomSheetOpen =
                    false
            }
        )
    }
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    // If the content or the label is null, the text is skipped, but both spacers and the divider
    // still render.
    uiState.imeiValidationScreenAemContent?.needHelpTitleLabel?.let {
        Text(
            modifier = Modifier.semantics { contentDescription = it },
            text = it, style = TMOTheme.types.bodyLgStrong,
            color = TMOTheme.colors.text_primary
        )
    }
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    uiState.imeiValidationScreenAemContent?.needHelpDescriptionLinkLabel?.let {
        MarkdownText(
            modifier = Modifier.semantics {
                // The screen-reader description comes from the parsed markdown rather than the raw
                // markdown string.
                contentDescription =
                    getMarkdownFromString(it).toString()
            },
            markdown = it, style = TMOTheme.types.bodyMdNormal,
            color = TMOTheme.colors.text_primary,
            linkStyle = TMOTheme.colors.brand.primary400,
            linkType = "NATIVE",
            markdownAction = { tagValue ->
                // A link tagged NATIVE opens the keep-and-switch bottom sheet
                if (tagValue == "NATIVE") {
                    isKeepAndSwitchBottomSheetOpen = true
                }
            }
        )
    }
    Divider(
        thickness = (0.5).dp,
        color = TMOTheme.colors.brand.grayscale500,
        modifier = Modifier.padding(vertical = TMOTheme.spacing.size16)
    )
}

@Composable
fun ShowImeiValidationFailedView(
    uiState: IMEIValidationUiState
) {
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    // Nothing is drawn when any link in the chain is null. Tapping the link has no effect here.
    uiState.imeiValidationScreenAemContent?.successSection?.checkAnotherDeviceLinkLabel?.let {
        MarkdownText(
            modifier = Modifier.semantics {
                contentDescription = getMarkdownFromString(it).toString()
            },
            markdown = it, style = TMOTheme.types.bodySmNormal,
            color = TMOTheme.colors.text_primary,
            linkStyle = TMOTheme.colors.brand.primary400,
            linkType = "NATIVE",
            markdownAction = {

            }
        )
    }
    // The button appears only when its label is present, and it is disabled while uiState.hasError
    // is true.
    uiState.imeiValidationScreenAemContent?.imeiInputSection?.switchToPSimButtonLabel?.let { text ->
        TMOPrimaryButton(
            modifier = Modifier
                .semantics {
                    contentDescription = text
                }
                .fillMaxWidth()
                .padding(top = ImeiIconSize, bottom = TMO_SCREEN_PADDING),
            text = text,
            enabled = !uiState.hasError,
            onClick = {

            }
        )
    }
}
