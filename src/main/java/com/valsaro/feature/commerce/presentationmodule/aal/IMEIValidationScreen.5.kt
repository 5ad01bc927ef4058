package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.getMarkdownFromString

@Composable
fun PSimInitialView(uiState: IMEIValidationUiState, showPSimView: (Boolean) -> Unit) {
    val physicalSimCardLabel = uiState.imeiValidationScreenAemContent?.pSimSection?.physicalSimCardLabel

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        physicalSimCardLabel?.let {
            Text(
                text = it,
                modifier = Modifier
                    .semantics(mergeDescendants = false) { contentDescription = it }
                    .padding(top = TMOTheme.spacing.size20)
                    .fillMaxWidth(),
                style = TMOTheme.types.bodyMdStrong,
                color = TMOTheme.colors.text_primary
            )
        }

        // The spacer is shown even when the label above is null.
        Spacer(Modifier.height(TMOTheme.spacing.size4))

        // "%@" is replaced by both ship dates joined with " - ", for example "from - to".
        uiState.imeiValidationScreenAemContent?.pSimSection?.simCardMailedLabel
            ?.replace("%@", uiState.estimatedShipFromDate + " - " + uiState.estimatedShipToDate)
            ?.let {
                Text(
                    text = it,
                    style = TMOTheme.types.bodySmNormal,
                    modifier = Modifier.semantics(mergeDescendants = false) { contentDescription = it }
                )
            }

        uiState.imeiValidationScreenAemContent?.pSimSection?.switchToESimLinkLabel?.let {
            // Screen readers get the markdown converted to plain text, not the raw markup.
            MarkdownText(
                markdown = it,
                modifier = Modifier
                    .semantics(mergeDescendants = false) { contentDescription = getMarkdownFromString(it).toString() },
                textStyle = TMOTheme.types.bodySmNormal,
                baseStyle = TMOTheme.colors.text_primary,
                linkTextColor = TMOTheme.colors.brand.primary400,
                onTagClick = { tagContent ->
                    if (tagContent == "NATIVE") {
                        // Only a tapped link tagged "NATIVE" acts, and it always passes false;
                        // other tags are ignored.
                        showPSimView(false)
                    }
                },
                linkTag = "NATIVE"
            )
        }
    }
}

@Composable
fun PhoneNumberVisualTransformation(): VisualTransformation =
    VisualTransformation { text -> formatPhoneNumber(text.text) }

// Shows the digits of the input as "(XXX) XXX-XXXX"
fun formatPhoneNumber(
    input: String
): TransformedText {
    // Non-digit characters are dropped, so the groups are counted on digits only; digits past the
    // tenth follow the dash with no further separator.
    val digits = input.filter { it.isDigit() }
    val newString = AnnotatedString.Builder()

    // Tested on the raw input, not on digits, so input holding only non-digits still shows "(".
    if (input != "") {
        newString.append("(")
    }

    for (i in digits.indices) {
        newString.append(digits[i])
        // Example: "2065551234" gives "(206) 555-1234"; "20655" gives "(206) 55".
        if (i == 2) {
            newString.append(") ")
        }
        if (i == 5) {
            newString.append("-")
        }
    }

    return TransformedText(newString.toAnnotatedString(), OffsetMapping.Identity)
}
