package com.valsaro.feature.commerce.presentationmodule.aal

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.getMarkdownFromString
import com.valsaro.feature.commerce.presentationmodule.aal.bottomsheets.FindInSettingsBottomSheet
import com.valsaro.feature.commerce.presentationmodule.components.ValidatedTextField

@Suppress("HardcodedStringLiteral")
@SuppressLint("RememberReturnType")
@Composable
fun ESimInitialView(
    uiState: IMEIValidationUiState,
    onValidateIMEINumber: () -> Unit,
    onIMEINumberChange: (String) -> Unit,
    onCheckESimCompatibility: () -> Unit,
    onShopPhonesButtonClick: () -> Unit,
    onFindInSettingLoad: () -> Unit,
    onEditingIMEINumber: () -> Unit,
) {
    // The sheet starts hidden and is opened only by the NATIVE link tag below. Plain remember does
    // not keep the flag across activity recreation.
    val showFindSettingsBS = remember { mutableStateOf(false) }
    // onFindInSettingLoad runs on every composition pass while the flag is true, not only once
    // when the sheet first opens.
    if (showFindSettingsBS.readBooleanState()) {
        onFindInSettingLoad()
        // Dismissing only clears the flag. The sheet then leaves composition on the next pass.
        FindInSettingsBottomSheet(
            isBottomSheetLoaded = showFindSettingsBS.readBooleanState(),
            onDismiss = remember(showFindSettingsBS) {
                { showFindSettingsBS.writeBooleanState(false) }
            },
        )
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each section is skipped entirely when its content is null, so the screen can render with
        // only some content loaded.
        uiState.imeiValidationScreenAemContent?.imeiInputSection?.entryInstructionsLabel?.let {
            Text(
                text = it,
                modifier = Modifier
                    .semantics {
                        contentDescription = it
                    }
                    .padding(top = TMOTheme.spacing.size20)
                    .fillMaxWidth(),
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodyMdStrong,
            )
        }

        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))

        uiState.imeiValidationScreenAemContent?.imeiInputSection?.imeiPlaceholderText?.let {
            ValidatedTextField(
                label = it,
                value = uiState.imeiNumber.value,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                onValueChange = remember(onIMEINumberChange, onEditingIMEINumber) {
                    {
                        onIMEINumberChange(it)
                        // A complete IMEI has 15 digits.
                        if (it.length == 15) {
                            onEditingIMEINumber()
                        }
                    }
                },
                onDone = onValidateIMEINumber,
                modifier = Modifier.fillMaxWidth(),
                // If error message, then need to show the message.
                errorMessage = if (uiState.imeiNumber.value.isNotEmpty()) uiState.imeiNumber.errorState.errorMessage else "",
            )
        }

        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))

        Row(
            modifier = Modifier.fillMaxWidth().padding(top = TMOTheme.spacing.size8),
            horizontalArrangement =
                Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null deviceCompatibility fails both checks, so the IMEI help link is shown
            // instead. The same condition at the bottom adds the shop button, so the two always
            // appear together.
            if (uiState.deviceCompatibility?.esimSupported == "N" || uiState.deviceCompatibility?.esimSupported == "Unknown") {
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // deviceCompatibility is non-null here because esimSupported matched a
                    // non-null string.
                    val model = uiState.deviceCompatibility.imei
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val deviceName = uiState.deviceCompatibility.networkCompatibility.deviceMarketingName
                        Text(
                            text = if (deviceName == "NotFound") "" else "$deviceName | ",
                            modifier = Modifier
                                .semantics {
                                    contentDescription = if (deviceName == "NotFound") "" else "$deviceName | "
                                },
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodySmNormal,
                        )
                        // "%@" is the slot for the IMEI. For example, "IMEI: %@" with
                        // 123456789012345 gives "IMEI: 123456789012345". If there is no label, no
                        // text is shown.
                        uiState.imeiValidationScreenAemContent?.successSection?.imeiLabel?.replace("%@", model)?.let { imeiText ->
                            Text(
                                text = imeiText,
                                modifier = Modifier
                                    .semantics {
                                        contentDescription = imeiText
                                    },
                                color = TMOTheme.colors.text_primary,
                                style = TMOTheme.types.bodySmNormal,
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

                    uiState.imeiValidationScreenAemContent?.errorSection?.let {
                        Text(
                            text = it.failedCompatibilityLabel,
                            modifier = Modifier.semantics { contentDescription = it.failedCompatibilityLabel },
                            style = TMOTheme.types.bodySmNormal,
                        )
                    }
                }
            } else {
                uiState.imeiValidationScreenAemContent?.imeiInputSection?.findIMEILinkLabel?.let { markdown ->
                    MarkdownText(
                        modifier = Modifier.semantics {
                            // The screen reader gets the string form of the parsed markdown rather
                            // than the raw markdown source.
                            contentDescription = markdown.getMarkdownFromString().toString()
                        },
                        markdown = markdown,
                        style = TMOTheme.types.bodySmNormal,
                        textColor = TMOTheme.colors.text_primary,
                        linkColor = TMOTheme.colors.brand.primary400,
                        urlTagValue = "NATIVE",
                        onNativeTagClick = remember(showFindSettingsBS) {
                            { urlTagValue ->
                                if (urlTagValue == "NATIVE") {
                                    showFindSettingsBS.writeBooleanState(true)
                                }
                            }
                        },
                    )
                }
            }
        }
    }
    // This button and the block below sit outside the Column. They are emitted as separate nodes
    // in whatever layout calls this function.
    uiState.imeiValidationScreenAemContent?.imeiInputSection?.checkCompatibilityButtonLabel?.let {
        commonLoadingButton(
            uiState = uiState,
            onCheckCompatibility = onCheckESimCompatibility,
            buttonLabel = it,
            isEnable = uiState.checkCompatibilityEnable,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = TMOTheme.spacing.size24, bottom = TMOTheme.spacing.size20),
        )
    }
    if (uiState.deviceCompatibility?.esimSupported == "N" || uiState.deviceCompatibility?.esimSupported == "Unknown") {
        uiState.imeiValidationScreenAemContent?.errorSection?.shopPhonesButtonLabel?.let {
            TMOPrimaryButton(

                onClick = onShopPhonesButtonClick,
                title = it,
                modifier = Modifier
                    .fillMaxWidth(),

            )
        }
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))
    }
}
