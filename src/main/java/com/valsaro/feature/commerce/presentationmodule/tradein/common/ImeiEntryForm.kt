/*
 * Renders the trade-in IMEI entry form: a header, a numeric text field capped at 15 characters,
 * and a markdown help line whose tagged link opens a bottom sheet about finding the IMEI. The
 * caller owns validation. Each accepted edit goes out through onImeiNumberChange, the Done action
 * calls onValidateImeiNumber, and the caller passes the resulting errorMessage back in for
 * display. The field text and the sheet's open flag are local remembered state, so they survive
 * recomposition but are not hoisted to the caller.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.getMarkdownFromString
import com.valsaro.feature.commerce.presentationmodule.aal.bottomsheets.FindInSettingsBottomSheet
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.components.ValidatedTextField

@Composable
fun ImeiEntryForm(
    imeiNumber: String,
    onImeiNumberChange: (String) -> Unit,
    onValidateImeiNumber: () -> Unit,
    errorMessage: String,
    content: ImeiEntryFormContent,
) {
    var isFindYourIMEIBottomSheetOpen by remember { mutableStateOf(false) }
    // Seeded from imeiNumber only on first composition. Because remember has no key, a different
    // imeiNumber passed in later does not replace what the field shows.
    var imeiText by remember { mutableStateOf(imeiNumber) }

    // The sheet is composed only while the flag is true; its dismiss lambda resets the flag, which
    // removes the sheet on the next recomposition.
    if (isFindYourIMEIBottomSheetOpen) {
        FindInSettingsBottomSheet(
            isFindYourIMEIBottomSheetOpen,
        ) {
            isFindYourIMEIBottomSheetOpen = false
        }
    }

    Column(
        modifier = Modifier.padding(horizontal = TMO_SCREEN_PADDING, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = content.header,
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodyMdStrong,
        )
        Spacer(Modifier.height(TMOTheme.spacing.size8))
        // Captured during composition so the keyboard's Done action can clear focus with force set
        // to true.
        val focusManager = LocalFocusManager.current
        // An edit longer than 15 characters is rejected whole rather than truncated. For example,
        // pasting 16 digits leaves the field at its previous value, and the caller is not
        // notified.
        ValidatedTextField(
            label = content.imeiTextFieldPlaceholder,
            value = imeiText,
            onValueChange = {
                if (it.length <= 15) {
                    // Local state is updated before the callback, so the field shows the accepted
                    // edit even if the caller ignores it.
                    imeiText = it
                    onImeiNumberChange(it)
                }
            },
            onDone = onValidateImeiNumber,
            modifier = Modifier.fillMaxWidth(),
            errorMessage = errorMessage,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus(true)
            }),
        )
        Spacer(Modifier.height(TMOTheme.spacing.size8))
        MarkdownText(
            text = content.howToFindYourImeiDescription,
            style = TMOTheme.types.bodySmNormal,
            color = TMOTheme.colors.text_primary,
            modifier = Modifier.semantics(mergeDescendants = false) {
                // The accessibility label comes from calling toString on the parsed markdown
                // rather than using the raw markdown string.
                contentDescription =
                    getMarkdownFromString(content.howToFindYourImeiDescription).toString()
            },
            linkColor = TMOTheme.colors.brand.primary400,
            // A link tagged "NATIVE" opens the find-your-IMEI bottom sheet
            onLinkClicked = { if (it == "NATIVE") isFindYourIMEIBottomSheetOpen = true },
            tag = "NATIVE",
        )

    }
}

@Composable
@Preview
fun ImeiEntryFormPreview() {
    TMOThemeMagenta {
        // The callbacks are no-ops, so typing in an interactive preview changes only the form's
        // local state.
        ImeiEntryForm(
            imeiNumber = "15415415415415",
            onImeiNumberChange = {},
            onValidateImeiNumber = {},
            errorMessage = "",
            content = ImeiEntryFormContent(
                header = "IMEI Number",
                imeiTextFieldPlaceholder = "IMEI Number",
                howToFindYourImei = "How to find your IMEI?",
                howToFindYourImeiDescription = "",
                helpMeFindMyImei = "",
                imeiTextFieldErrorMessage = "IMEI must be 15 or 16 characters long",
                invalidDeviceDetailImeiErrorMessage = "",
            )
        )
    }
}
