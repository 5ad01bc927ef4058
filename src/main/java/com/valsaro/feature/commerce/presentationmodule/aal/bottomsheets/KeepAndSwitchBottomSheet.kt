/*
 * Renders the keep-and-switch explanation as a modal bottom sheet whose text all comes from the
 * optional content section in IMEIValidationUiState. KeepAndSwitchBottomSheet decides whether the
 * sheet exists and hosts KeepAndSwitchContent. KeepAndSwitchContent lays out a title row with a
 * close button, then a series of labels, each drawn only when present. Five of those labels go
 * through MarkDownText, which splits off the leading character. The close button, the system
 * dismiss gesture and the Space or Enter keys all call the same onDismissRequest, so the caller
 * owns the open state and must set isSheetOpen to false there.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.bottomsheets

import android.view.KeyEvent as NativeKeyEvent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.MarkdownText
import com.valsaro.feature.commerce.presentationmodule.aal.IMEIValidationUiState
import com.valsaro.feature.commerce.presentationmodule.cart.NonEmptyFieldUiState
import com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei.ImeiUiState

/**
 * The sheet only leaves composition when the caller passes isSheetOpen as false. The caller's
 * modifier is not applied to the sheet itself; it is forwarded into the content and reaches only
 * the MarkDownText rows.
 */
@Composable
fun KeepAndSwitchBottomSheet(
    isSheetOpen: Boolean,
    uiState: IMEIValidationUiState,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit
) {
    if (isSheetOpen) {
        // skipPartiallyExpanded set to true makes the sheet open straight to full height with no
        // half-expanded stop. The state is remembered inside the if block, so closing the sheet
        // discards it and reopening starts from a new state.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = Modifier
                .padding(top = TMOTheme.spacing.size20),
            sheetState = sheetState,
            content = {
                KeepAndSwitchContent(
                    uiState = uiState,
                    modifier = modifier,
                    onDismissRequest = onDismissRequest
                )
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
fun BottomSheetContent() {
    // The AEM content is null in this sample, so every label lookup below resolves to null. The
    // preview therefore shows only the close button and the spacers.
    KeepAndSwitchBottomSheet(
        isSheetOpen = true,
        uiState = IMEIValidationUiState(
            isLoading = false,
            imeiValidationScreenAemContent = null,
            imeiNumber = ImeiUiState.withoutValidation(newValue = "559623545494"),
            phoneNumber = NonEmptyFieldUiState.withoutValidation("5555550100"),
            simType = "PSIM",
        ),
        modifier = Modifier,
        onDismissRequest = {}
    )
}

/**
 * Expects a non-empty string, since first() is called twice. For "*abc" it draws "*" as strong
 * body text, then hands "abc" to MarkdownText in the same row.
 */
@Composable
fun MarkDownText(it: String, modifier: Modifier) {
    Row(modifier) {
        // The top padding of 6 dp lines the single character up with the markdown text beside it,
        // which has 8 dp padding on all sides.
        Text(
            modifier = Modifier.padding(top = 6.dp),
            text = it.first().toString(),
            style = TMOTheme.types.bodyLgStrong,
            color = TMOTheme.colors.text_primary
        )
        MarkdownText(
            modifier = Modifier.padding(
                TMOTheme.spacing.size8
            ),
            // The leading character is shown separately above, so only that one is dropped here
            text = it.replaceFirst(
                it.first().toString(),
                ""
            ),
            style = TMOTheme.types.bodyMdNormal,
            color = TMOTheme.colors.text_primary
        )
    }
}

/**
 * Every label is read through a null-safe chain on imeiValidationScreenAemContent and
 * keepAndSwitchSection. A missing object or a missing field just skips that element. The spacers
 * are unconditional, so vertical gaps stay even when text is absent.
 */
@Composable
fun KeepAndSwitchContent(
    uiState: IMEIValidationUiState,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit
) {
    // Scrolling lets long content fit inside the sheet on small screens. The padding comes before
    // the scroll, so it stays fixed while the content moves.
    Column(
        modifier = Modifier
            .padding(horizontal = TMOTheme.spacing.size20)
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
    ) {
        // The title and the close button share this Box. The title is centered across the full
        // width, not placed beside the button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = TMOTheme.spacing.size16,
                    bottom = TMOTheme.spacing.size24
                )
        ) {
            val keepAndSwitchTitleLabel =
                uiState.imeiValidationScreenAemContent?.keepAndSwitchSection?.keepAndSwitchTitleLabel
            keepAndSwitchTitleLabel?.let {
                Text(
                    text = it,
                    color = TMOTheme.colors.text_primary,
                    style = TMOTheme.types.bodyLgStrong,
                    modifier = Modifier.align(Alignment.Center),
                )
            }

            // The button is drawn even when no title text exists, so the sheet can always be
            // closed.
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .onKeyEvent {
                        // Space and Enter close the sheet on key up and are consumed on every event
                        if (it.nativeKeyEvent.keyCode == NativeKeyEvent.KEYCODE_SPACE || it.nativeKeyEvent.keyCode == NativeKeyEvent.KEYCODE_ENTER) {
                            // Acting only on key up means one press closes the sheet once, rather
                            // than once on down and again on up.
                            if (it.type == KeyEventType.KeyUp) {
                                onDismissRequest()
                            }
                            // Returning true marks the event handled, so it does not propagate to
                            // handlers further up. Any other key returns false and keeps its
                            // normal behavior.
                            true
                        } else {
                            false
                        }
                    }
                    .testTag("termsAndConditionsCloseButton")
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Close"
                )
            }
        }

        val breakFromCurrentCarrierLabel =
            uiState.imeiValidationScreenAemContent?.keepAndSwitchSection?.breakFromCurrentCarrierLabel
        // The content description repeats the visible text for accessibility services.
        breakFromCurrentCarrierLabel?.let {
            Text(
                text = it,
                style = TMOTheme.types.bodyMdNormal,
                modifier = Modifier
                    .semantics { contentDescription = it }
                    .padding(bottom = TMOTheme.spacing.size8)
            )
        }
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))

        val eligibleDevicesLabel = uiState.imeiValidationScreenAemContent?.keepAndSwitchSection?.eligibleDevicesLabel
        eligibleDevicesLabel?.let {
            Text(
                text = it,
                style = TMOTheme.types.bodyMdNormal,
                modifier = Modifier
                    .semantics { contentDescription = it },
            )
        }

        // The five list labels are independent optional fields, each rendered through MarkDownText
        // with the caller's modifier. A list item that is absent leaves no gap.
        val eligibleDevicesList1Label = uiState.imeiValidationScreenAemContent?.keepAndSwitchSection?.eligibleDevicesList1Label
        eligibleDevicesList1Label?.let {
            MarkDownText(it = it, modifier)
        }
        val eligibleDevicesList2Label = uiState.imeiValidationScreenAemContent?.keepAndSwitchSection?.eligibleDevicesList2Label
        eligibleDevicesList2Label?.let {
            MarkDownText(it = it, modifier)
        }

        val eligibleDevicesList3Label = uiState.imeiValidationScreenAemContent?.keepAndSwitchSection?.eligibleDevicesList3Label
        eligibleDevicesList3Label?.let {
            MarkDownText(it = it, modifier)
        }
        val eligibleDevicesList4Label = uiState.imeiValidationScreenAemContent?.keepAndSwitchSection?.eligibleDevicesList4Label
        eligibleDevicesList4Label?.let {
            MarkDownText(it = it, modifier)
        }
        val eligibleDevicesList5Label = uiState.imeiValidationScreenAemContent?.keepAndSwitchSection?.eligibleDevicesList5Label
        eligibleDevicesList5Label?.let {
            MarkDownText(it = it, modifier)
        }
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))

        // Unlike the other labels, this one is given a link color and the tag "URL", both passed
        // through to MarkdownText.
        val findOutToSwitchLinkLabel = uiState.imeiValidationScreenAemContent?.keepAndSwitchSection?.findOutToSwitchLinkLabel
        findOutToSwitchLinkLabel?.let {
            MarkdownText(
                modifier = Modifier
                    .semantics { contentDescription = it }
                    .padding(
                        top = TMOTheme.spacing.size8,
                        bottom = TMOTheme.spacing.size8
                    ),
                text = it,
                style = TMOTheme.types.bodyMdNormal,
                color = TMOTheme.colors.text_primary,
                linkColor = TMOTheme.colors.brand.primary400,
                tag = "URL"
            )
        }

        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))

        val keepAndSwitchDetailsLabel =
            uiState.imeiValidationScreenAemContent?.keepAndSwitchSection?.keepAndSwitchDetailsLabel
        keepAndSwitchDetailsLabel?.let {
            MarkdownText(
                modifier = Modifier
                    .semantics { contentDescription = it },
                text = it,
                style = TMOTheme.types.bodyMdNormal,
                color = TMOTheme.colors.text_primary
            )
        }

        // The trailing space keeps the last label clear of the bottom edge of the sheet.
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size20))
    }
}
