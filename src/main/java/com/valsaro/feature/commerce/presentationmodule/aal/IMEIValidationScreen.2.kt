package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.getMarkdownFromString
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.presentationmodule.components.AnnotatedTextWithImage

/**
 * Renders the locked-phone error block. Each piece of text appears only when its content is
 * non-null, so a partly loaded content model shows just the available parts.
 */
@Composable
fun ShowPhoneLockedView(uiState: IMEIValidationUiState) {
    uiState.imeiValidationScreenAemContent?.errorSection?.phoneLockedLabel?.let {
        AnnotatedTextWithImage(
            fullText = it,
            imageResSource = R.drawable.ic_error,
            textStyle = TMOTheme.types.bodyMdStrong
        )
    }
    // Spacers render even when the neighbouring text is absent, so the gaps stay.
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    // Shown only when both the IMEI and the label exist. For example, IMEI "123" turns "IMEI: %@"
    // into "IMEI: 123".
    uiState.deviceCompatibility?.imei?.let {
        // The label carries a "%@" placeholder for the device IMEI
        (uiState.imeiValidationScreenAemContent?.successSection?.imeiLabel
            ?.replace("%@", it))?.let { it1 ->
            Text(
                text = it1,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    this.contentDescription = it1
                },
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodySmNormal
            )
        }
    }
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    uiState.imeiValidationScreenAemContent?.errorSection?.let { errorSection->
        Text(
            text = errorSection.contactCurrentCarrierLabel,
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = errorSection.contactCurrentCarrierLabel
            },
            style = TMOTheme.types.bodySmNormal
        )
    }
    // This label comes from the success section, even on the error view.
    uiState.imeiValidationScreenAemContent?.successSection?.checkAnotherDeviceLinkLabel?.let {
        MarkdownText(
            markdown = it,
            modifier = Modifier.semantics(mergeDescendants = false) {
                // Announces the string form of the parsed markdown rather than the raw markdown
                // source, so screen readers skip the link syntax.
                contentDescription = getMarkdownFromString(it).toString()
            },
            textStyle = TMOTheme.types.bodySmNormal,
            textColor = TMOTheme.colors.text_primary,
            linkTextColor = TMOTheme.colors.brand.primary400,
            onLinkClick = { },
            linkInteractionListenerCallbackType = "NATIVE"
        )
    }
    uiState.imeiValidationScreenAemContent?.errorSection?.shopPhonesButtonLabel?.let {
        MarkdownText(
            markdown = it,
            modifier = Modifier.semantics(mergeDescendants = false) {
                // Same parsed-markdown description as the link above.
                contentDescription = getMarkdownFromString(it).toString()
            },
            textStyle = TMOTheme.types.bodySmNormal,
            textColor = TMOTheme.colors.text_primary,
            linkTextColor = TMOTheme.colors.brand.primary400,
            onLinkClick = { },
            linkInteractionListenerCallbackType = "NATIVE"
        )
    }
}
@Composable
fun ShowPhoneNumberValidationSuccessView(
    uiState: IMEIValidationUiState
) {
    // The phone number is always shown here, unlike the optional content below.
    AnnotatedTextWithImage(
        fullText = uiState.phoneNumber.value,
        imageResSource = R.drawable.ic_tick,
        textStyle = TMOTheme.types.bodyMdStrong
    )
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    uiState.imeiValidationScreenAemContent?.bringPhoneSection?.let {
        Text(
            text = it.phoneNumberActiveLabel,
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = it.phoneNumberActiveLabel
            },
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodyMdNormal
        )
    }
}
