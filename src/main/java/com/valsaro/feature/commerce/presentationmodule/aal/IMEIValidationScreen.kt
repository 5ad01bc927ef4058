package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.ui.getMarkdownFromString
import com.valsaro.core.ui.MarkdownText
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.presentationmodule.components.AnnotatedTextWithImage
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING

/**
 * Also used as button padding, not only for icons.
 */
val ImeiIconSize = 35.dp
/** Composable function to show partially compatible state UI */
@Composable
fun ShowPartiallyCompatibleView(uiState: IMEIValidationUiState) {
    // Compatible status with check icon
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    // Each status row renders only when the content and its label are non-null. The Spacer before
    // it is emitted regardless, so missing labels still leave their gaps.
    uiState.imeiValidationScreenAemContent?.imeiInputSection?.fullyCompatibleLabel?.let {
        AnnotatedTextWithImage(
            text = it,
            drawableRes = R.drawable.ic_tick,
            textStyle = TMOTheme.types.bodyMdStrong,
        )
    }

    // Device blocked status with question icon
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    // Same as above: a null label skips the row but keeps its preceding spacer.
    uiState.imeiValidationScreenAemContent?.imeiInputSection?.deviceBlockedLabel?.let {
        AnnotatedTextWithImage(
            text = it,
            drawableRes = R.drawable.ic_question,
            textStyle = TMOTheme.types.bodyMdNormal,
        )
    }

    // eSIM not compatible status with question icon
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    uiState.imeiValidationScreenAemContent?.imeiInputSection?.eSimNotCompatibleLabel?.let {
        AnnotatedTextWithImage(
            text = it,
            drawableRes = R.drawable.ic_question,
            textStyle = TMOTheme.types.bodyMdNormal,
        )
    }

    // Check another device link label
    uiState.imeiValidationScreenAemContent?.successSection?.checkAnotherDeviceLinkLabel?.let {
        // The accessibility description is built from it.getMarkdownFromString() instead of the
        // raw markdown string passed as markdownText.
        MarkdownText(
            markdownText = it,
            modifier = Modifier.semantics { contentDescription = it.getMarkdownFromString().toString() },
            style = TMOTheme.types.bodySmNormal,
            color = TMOTheme.colors.text_primary,
            linkColor = TMOTheme.colors.brand.primary400,
            onLinkClick = {},
            linkType = "NATIVE",
        )
    }

    // Switch to pSIM button, enabled only while there is no error
    uiState.imeiValidationScreenAemContent?.imeiInputSection?.switchToPSimButtonLabel
        ?.let {
            // Top padding reuses ImeiIconSize (35.dp) as the gap above the button. The button
            // stays visible but disabled whenever uiState.hasError is true.
            TMOPrimaryButton(text = it,
                modifier = Modifier
                    .semantics { contentDescription = it }
                    .fillMaxWidth()
                    .padding(
                        top = ImeiIconSize,
                        bottom = TMO_SCREEN_PADDING,
                    ),
                onClick = {},
                enabled = !uiState.hasError)
        }
}
