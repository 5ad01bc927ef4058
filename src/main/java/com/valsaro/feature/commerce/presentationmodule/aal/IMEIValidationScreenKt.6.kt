package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.getMarkdownFromString
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.presentationmodule.components.AnnotatedTextWithImage

/**
 * Each content section is skipped when its content is null, but the spacers and the add-to-cart
 * view are always shown.
 */
@Composable
fun ShowImeiValidationSuccessView(
    uiState: IMEIValidationUiState,
    onPhoneNumberChange: (String) -> Unit,
    onValidatePhoneNumber: () -> Unit,
    onCheckAnotherDevice: () -> Unit,
    onAddToCartClicked: () -> Unit
) {
    Spacer(
        modifier = Modifier.height(
            TMOTheme.spacing.size16,
        ),
    )
    //eligible section
    uiState.imeiValidationScreenAemContent?.successSection?.let { eligibleSection ->
        AnnotatedTextWithImage(
            content = eligibleSection.successSubtitleLabel,
            drawableResId = R.drawable.ic_tick,
            textStyle = TMOTheme.types.bodyMdStrong,
        )
    }
    Spacer(
        modifier = Modifier.height(
            TMOTheme.spacing.size4,
        ),
    )

    // Shows the IMEI line only when both the IMEI and its label exist. Every "%@" in the label
    // becomes the IMEI, so "IMEI: %@" with "123" reads "IMEI: 123".
    uiState.deviceCompatibility?.imei?.let { imei ->
        uiState.imeiValidationScreenAemContent?.successSection?.imeiLabel?.replace("%@", imei)
            ?.let {
                Text(
                    text = it,
                    style = TMOTheme.types.bodySmNormal,
                    color = TMOTheme.colors.text_primary,
                    modifier = Modifier.semantics {
                        contentDescription = it
                    }
                )
            }
    }

    Spacer(
        modifier = Modifier.height(
            TMOTheme.spacing.size4,
        ),
    )
    uiState.imeiValidationScreenAemContent?.successSection?.let { offerTextSection ->

        Text(
            text = offerTextSection.successSubheadingLabel,
            style = TMOTheme.types.bodySmNormal,
            modifier = Modifier.semantics {
                contentDescription = offerTextSection.successSubheadingLabel
            }
        )
    }

    uiState.imeiValidationScreenAemContent?.successSection?.checkAnotherDeviceLinkLabel?.let { linkText ->
        MarkdownText(
            markdown = linkText,
            style = TMOTheme.types.bodySmNormal,
            color = TMOTheme.colors.text_primary,
            modifier = Modifier.semantics {
                // Marks the link as a button so accessibility services announce it as actionable.
                role = Role.Button
                // Describes the link with the string form of the parsed markdown rather than the
                // raw markdown source.
                contentDescription = linkText.getMarkdownFromString().toString()
            },
            linkColor = TMOTheme.colors.brand.primary400,
            linkInteractionListener = { tag ->
                // Only links tagged "NATIVE" are handled in-app
                if (tag == "NATIVE") {
                    onCheckAnotherDevice()
                }
            },
            linkTag = "NATIVE"
        )
    }

    // Shown whether or not any success content loaded.
    addToCartView(uiState, onPhoneNumberChange, onValidatePhoneNumber, onAddToCartClicked)

}
