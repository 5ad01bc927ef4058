/*
 * Draws the product-detail trade-in section, choosing one of three layouts from the userVerified
 * and userDenied flags of SelectedTradeInUiState. With neither flag set, DefaultTradeInDevice
 * shows the heading, optional device info and line name, and buttons to verify or choose a
 * different device. With userVerified set and userDenied clear, EditableTradeInDevice wraps
 * PdpTradeInDisplay in a clickable nav button and gets focus. Otherwise SkippedTradeInDevice shows
 * a fixed no-trade-in message. Both clickable layouts also fire the choose-device callback when
 * Space or Enter is released, and PdpTradeInDisplay adds a caution panel when outstandingBalance
 * is above zero.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInPrice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInPrices
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuote
import com.valsaro.feature.commerce.extensions.dollarConvert
import com.valsaro.feature.commerce.presentationmodule.components.CommerceNavButton
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING

import kotlinx.collections.immutable.persistentListOf

/**
 * Compose test tag on the heading of the default, not-yet-verified layout, so UI tests can find
 * it.
 */
private const val DEFAULT_TRADE_IN_DEVICE_LABEL = "defaultTradeInDeviceLabel"

/**
 * Test tag on the line-name text in the default layout; that text is only composed when device
 * info is also present.
 */
private const val DEFAULT_TRADE_IN_LINE_NAME_INFO_TEST_TAG = "defaultTradeInLineName"

/**
 * Shared by the skipped message and the PdpTradeInDisplay heading, so a test matching this tag
 * finds whichever of the two layouts is on screen.
 */
private const val TRADE_IN_DEVICE_TEXT_TEST_TAG = "tradeInDeviceText"

/**
 * Test tag on the model-info text in PdpTradeInDisplay.
 */
private const val TRADE_IN_DEVICE_TEXT_MODEL_INFO_TAG = "modelInfoText"

/**
 * Test tag on the warning icon, which only exists while the outstanding-balance panel is shown.
 */
private const val ICON_ERROR = "errorIcon"

/**
 * Test tag on the full-width primary button that triggers onVerifyTradeInClicked.
 */
private const val VERIFY_TRADE_IN_DEVICE_BUTTON_TAG = "verifyTradeInDeviceButton"

/**
 * Test tag on the secondary button in the default layout that triggers onTradeInDeviceClicked.
 */
private const val CHOOSE_DIFFERENT_DEVICE_BUTTON_TAG = "chooseDifferentDeviceButton"

/**
 * Preview with verified and skipped both false, built from the shared sample device.
 */
@Preview(showBackground = true)
@Composable
fun TradeInDeviceBladePreviewNotVerified() {
    TMOThemeMagenta {
        TradeInDeviceBladePreview(verified = false, skipped = false)
    }
}

/**
 * Preview with verified set to true and skipped set to false.
 */
@Preview(showBackground = true)
@Composable
fun TradeInDeviceBladePreviewVerified() {
    TMOThemeMagenta {
        TradeInDeviceBladePreview(verified = true, skipped = false)
    }
}

/**
 * Preview with skipped set to true; the sample device name and model-capacity strings come out
 * blank, and the value template is empty.
 */
@Preview(showBackground = true)
@Composable
fun TradeInDeviceBladePreviewSkipped() {
    TMOThemeMagenta {
        TradeInDeviceBladePreview(verified = false, skipped = true)
    }
}

/**
 * Runs the real blade with fixed labels and a state built by
 * SelectedTradeInUiState.fromTradeInDevice. Because outstandingBalance is 0.0, the caution panel
 * never appears in any preview. The two callbacks are no-ops, so buttons and key presses do
 * nothing here.
 */
@Composable
private fun TradeInDeviceBladePreview(verified: Boolean, skipped: Boolean) {
    Surface {
        PdpTradeInDeviceBlade(
            verifyTradeInButtonLabel = "Verify Trade In device",
            chooseDifferentDeviceButtonLabel = "Choose a different device",
            selectedTradeInDeviceLabel = "Selected trade-in device",
            eligibleTradeInDeviceLabel = "Eligible trade-in device",
            goodConditionText = "In good condition",
            tradeInLineName = "Jamie (555) 555-0100",
            tradeInUiState = SelectedTradeInUiState.fromTradeInDevice(
                tradeInDevice = getTradeInDevice(verified = verified, skipped = skipped),
                imeiLabel = "IMEI",
                valueTemplate = if (skipped) "" else "Estimated one-time trade-in credit: $800",
            ),

            onVerifyTradeInClicked = {},
            onTradeInDeviceClicked = {},
            outstandingBalance = 0.0,
            outstandingBalanceHeaderLabel = "",
            outstandingBalanceDescriptionLabel = ""
        )
    }
}

/**
 * Builds a sample TradeInDevice for previews. skipped blanks deviceName and deviceModelCapacity,
 * and verified drives both verified and isTradeInAccepted, so the two stay equal in every preview.
 */
private fun getTradeInDevice(verified: Boolean, skipped: Boolean): TradeInDevice {
    val deviceMake = "T-Mobile"
    val deviceModel = "Apple"
    val deviceCapacity = "128GB"
    val deviceColor = "Purple"
    val deviceImei = "123456789012345"
    val deviceUrl = ""
    val deviceName = if (skipped) "" else "iPhone 12"
    val deviceModelCapacity = if (skipped) "" else "iPhone 12 | 128GB"
    val tradeInNumber = "(555) 555-0100"
    val securityCode = "12345"
    val orderPrice = 345.00
    val returnUrl = ""

    // ProductData is filled by position, so these arguments must stay in constructor order. The
    // two nulls occupy the twelfth and thirteenth slots, between orderPrice and returnUrl.
    val tradeInDeviceData = ProductData(
        deviceMake,
        deviceModel,
        deviceName,
        deviceCapacity,
        deviceColor,
        deviceImei,
        deviceUrl,
        deviceModelCapacity,
        tradeInNumber,
        securityCode,
        orderPrice,
        null,
        null,
        returnUrl,
    )

    // List and sale prices carry the same amount as quoteAmount below, so the sample quote is
    // internally consistent on amounts.
    val tradeInPrices = TradeInPrices(
        listPrice = TradeInPrice(
            amount = 800.00,
            display = "$0.00",
        ),
        salePrice = TradeInPrice(
            amount = 800.00,
            display = "$0.00",
        ),
    )
    // Sample quote with fixed tradeInType and deviceCondition values; its id, IMEI, carrier, make
    // and model are blank because the previews never show them.
    val tradeInQuote = TradeInQuote(
        quoteAmount = 800.00,
        tradeInPrices = tradeInPrices,
        quoteId = "",
        deviceImei = "",
        deviceCarrier = "",
        deviceMake = "",
        deviceModel = "",
        tradeInType = "UPGRADE",
        deviceCondition = "GOOD",
    )

    // questions is an empty persistent list, and eligibleForPromo is always true for the sample
    // device.
    val tradeInGetImeiResponse = TradeInDevice(
        productData = tradeInDeviceData,
        questions = persistentListOf(),
        verified = verified,
        isTradeInAccepted = verified,
        isTradeInSkipped = skipped,
        tradeInQuote = tradeInQuote,
        eligibleForPromo = true,
    )

    return tradeInGetImeiResponse
}

/**
 * Layout for a trade-in device that has not been verified: a bold heading, optional device info
 * and line name, then a full-width primary verify button above a secondary choose-different-device
 * button. Padding uses TMO_SCREEN_PADDING at the sides and 24 spacing units at the top and bottom.
 */
@Composable
fun DefaultTradeInDevice(
    tradeInDeviceLabel: String,
    verifyTradeInButtonLabel: String,
    chooseDifferentDeviceButtonLabel: String,
    defaultTradeInLineName: String?,
    defaultTradeInDeviceInfo: String?,
    onVerifyTradeInClicked: () -> Unit,
    onTradeInDeviceClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier.padding(
                start = TMO_SCREEN_PADDING,
                top = TMOTheme.spacing.size24,
                end = TMO_SCREEN_PADDING,
                bottom = TMOTheme.spacing.size24,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = tradeInDeviceLabel,
            modifier =
                Modifier
                    .padding(bottom = TMOTheme.spacing.size8)
                    .semantics {}
                    .testTag(DEFAULT_TRADE_IN_DEVICE_LABEL),
            style = TMOTheme.types.bodyMdStrong,
        )
        // The line-name text is nested inside the device-info block, so a line name is only drawn
        // when device info is non-null; with info null, the line name is not shown even if it is
        // set.
        defaultTradeInDeviceInfo?.let {
            Text(
                text = it,
                style = TMOTheme.types.bodySmNormal,
            )
            defaultTradeInLineName?.let {
                Text(
                    text = it,
                    modifier =
                        Modifier
                            .padding(top = TMOTheme.spacing.size4)
                            .testTag(DEFAULT_TRADE_IN_LINE_NAME_INFO_TEST_TAG),
                    style = TMOTheme.types.bodySmNormal,
                )
            }
        }

        // The 16-unit gap before the buttons is added when either value is non-null. With both
        // null, the verify button follows the heading and its 8-unit bottom padding directly.
        if (defaultTradeInLineName != null || defaultTradeInDeviceInfo != null) {
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))
        }

        // The click lambda calls onVerifyTradeInClicked at click time, so the callback passed on
        // the current composition is the one invoked.
        TMOPrimaryButton(
            text = verifyTradeInButtonLabel,
            onClick = { onVerifyTradeInClicked() },
            modifier = Modifier
                .fillMaxWidth()
                .testTag(VERIFY_TRADE_IN_DEVICE_BUTTON_TAG),
        )

        Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))

        // Opens device selection through the same callback the editable and skipped layouts use
        // for their whole card.
        TMOSecondaryButton(
            text = chooseDifferentDeviceButtonLabel,
            onClick = onTradeInDeviceClicked,
            modifier = Modifier
                .fillMaxWidth()
                .testTag(CHOOSE_DIFFERENT_DEVICE_BUTTON_TAG),
        )
    }
}

/**
 * Entry point for the trade-in blade. It picks a layout from the two state flags and moves focus
 * onto the editable card once the user is verified. Labels, callbacks and the outstanding-balance
 * values are passed through unchanged to the child layouts.
 */
@Composable
fun PdpTradeInDeviceBlade(
    verifyTradeInButtonLabel: String,
    chooseDifferentDeviceButtonLabel: String,
    selectedTradeInDeviceLabel: String,
    eligibleTradeInDeviceLabel: String,
    goodConditionText: String,
    tradeInLineName: String?,
    tradeInUiState: SelectedTradeInUiState,
    onVerifyTradeInClicked: () -> Unit,
    onTradeInDeviceClicked: () -> Unit,
    modifier: Modifier = Modifier,
    outstandingBalance: Double,
    outstandingBalanceHeaderLabel: String,
    outstandingBalanceDescriptionLabel: String
) {
    // Remembered so the same requester survives recompositions and stays attached to the editable
    // card's modifier.
    val focusRequester = remember { FocusRequester() }

    // Keyed on the editable-state boolean, so the effect restarts only when that condition flips.
    // On a false-to-true flip it requests focus after composition, when the editable card with the
    // requester is already in the tree. On a true-to-false flip it runs but does nothing.
    LaunchedEffect(tradeInUiState.userVerified && !tradeInUiState.userDenied) {
        if (tradeInUiState.userVerified && !tradeInUiState.userDenied) {
            focusRequester.requestFocus()
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Branch table: userVerified false and userDenied false gives the default layout;
        // userVerified true and userDenied false gives the editable layout; any state with
        // userDenied true falls to the skipped layout.
        if (!tradeInUiState.userVerified && !tradeInUiState.userDenied) {
            DefaultTradeInDevice(
                tradeInDeviceLabel = selectedTradeInDeviceLabel,
                verifyTradeInButtonLabel = verifyTradeInButtonLabel,
                chooseDifferentDeviceButtonLabel = chooseDifferentDeviceButtonLabel,
                defaultTradeInDeviceInfo = tradeInUiState.modelInfo,
                defaultTradeInLineName = tradeInLineName,
                onVerifyTradeInClicked = onVerifyTradeInClicked,
                onTradeInDeviceClicked = onTradeInDeviceClicked,
            )
        } else if (tradeInUiState.userVerified && !tradeInUiState.userDenied) {
            // orEmpty turns a null line name into "", which PdpTradeInDisplay treats as blank and
            // hides. focusable is needed so requestFocus has a focus target and the card can
            // receive the Space and Enter key events.
            EditableTradeInDevice(
                tradeInDeviceLabel = eligibleTradeInDeviceLabel,
                goodConditionText = goodConditionText,
                tradeInLineName = tradeInLineName.orEmpty(),
                tradeInUiState = tradeInUiState,
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .focusable(),
                contentPadding = PaddingValues(
                    horizontal = TMO_SCREEN_PADDING,
                    vertical = TMOTheme.spacing.size24,
                ),

                onTradeInDeviceClicked = onTradeInDeviceClicked,
                outstandingBalance = outstandingBalance,
                outstandingBalanceHeaderLabel = outstandingBalanceHeaderLabel,
                outstandingBalanceDescriptionLabel = outstandingBalanceDescriptionLabel,
            )
        } else {
            // The no-trade-in text is a fixed string here rather than a parameter, unlike the
            // other labels.
            SkippedTradeInDevice(
                noTradeInLabel = "No trade-in device",
                contentPadding = PaddingValues(
                    horizontal = TMO_SCREEN_PADDING,
                    vertical = TMOTheme.spacing.size24,
                ),
                onTradeInDeviceClicked = onTradeInDeviceClicked,
            )
        }
    }
}

/**
 * A clickable card around PdpTradeInDisplay that opens device selection on click or on a Space or
 * Enter key release. The modifier passed in carries the blade's focus requester and focusable.
 */
@Composable
private fun EditableTradeInDevice(
    tradeInDeviceLabel: String,
    goodConditionText: String,
    tradeInUiState: SelectedTradeInUiState,
    tradeInLineName: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    onTradeInDeviceClicked: () -> Unit,
    outstandingBalance: Double,
    outstandingBalanceHeaderLabel: String,
    outstandingBalanceDescriptionLabel: String,
) {
    CommerceNavButton(
        onClick = onTradeInDeviceClicked,
        modifier =
            modifier.onKeyEvent { keyEvent ->
                when (keyEvent.nativeKeyEvent.keyCode) {
                    KeyEvent.KEYCODE_SPACE,
                    KeyEvent.KEYCODE_ENTER,
                    -> {
                        if (keyEvent.type == KeyEventType.KeyUp) {
                            onTradeInDeviceClicked()
                        }
                        true
                    }

                    else -> {
                        false
                    }
                }
            },
        contentPadding = contentPadding,
    ) {
        PdpTradeInDisplay(
            tradeInDeviceLabel = tradeInDeviceLabel,
            goodConditionText = goodConditionText,
            tradeInLineName = tradeInLineName,
            tradeInUiState = tradeInUiState,
            outstandingBalance = outstandingBalance,
            outstandingBalanceHeaderLabel = outstandingBalanceHeaderLabel,
            outstandingBalanceDescriptionLabel = outstandingBalanceDescriptionLabel,
        )
    }
}

/**
 * Clickable card for the skipped or denied state showing only noTradeInLabel. Its key handling
 * matches EditableTradeInDevice, so Space or Enter release also opens device selection.
 */
@Composable
private fun SkippedTradeInDevice(
    noTradeInLabel: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    onTradeInDeviceClicked: () -> Unit,
) {
    CommerceNavButton(
        onClick = onTradeInDeviceClicked,
        modifier =
            modifier.onKeyEvent { keyEvent ->
                when (keyEvent.nativeKeyEvent.keyCode) {
                    KeyEvent.KEYCODE_SPACE,
                    KeyEvent.KEYCODE_ENTER,
                    -> {
                        if (keyEvent.type == KeyEventType.KeyUp) {
                            onTradeInDeviceClicked()
                        }
                        true
                    }

                    else -> {
                        false
                    }
                }
            },
        contentPadding = contentPadding,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = noTradeInLabel,
                modifier = Modifier.testTag(TRADE_IN_DEVICE_TEXT_TEST_TAG),
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodyMdStrong,
            )
        }
    }
}

/**
 * Summary of the selected trade-in device, shown top to bottom: heading, model info, optional line
 * name, optional value line and the condition note. A caution panel is added when
 * outstandingBalance is positive. It reads modelInfo and value from the UI state and draws no
 * interactive elements itself.
 */
@Composable
fun PdpTradeInDisplay(
    tradeInDeviceLabel: String,
    goodConditionText: String,
    tradeInLineName: String,
    tradeInUiState: SelectedTradeInUiState,
    modifier: Modifier = Modifier,
    outstandingBalance: Double,
    outstandingBalanceHeaderLabel: String,
    outstandingBalanceDescriptionLabel: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = tradeInDeviceLabel,
            modifier = Modifier.testTag(TRADE_IN_DEVICE_TEXT_TEST_TAG),
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodyMdStrong,
        )

        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

        Text(
            text = tradeInUiState.modelInfo,
            modifier = Modifier.testTag(TRADE_IN_DEVICE_TEXT_MODEL_INFO_TAG),
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodySmNormal,
        )

        // A blank line name, including the "" that the blade produces from null, draws nothing and
        // adds no padding.
        if (tradeInLineName.isNotBlank()) {
            Text(
                text = tradeInLineName,
                modifier = Modifier.padding(top = TMOTheme.spacing.size4),
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodySmNormal,
            )
        }

        // The value line is skipped entirely when blank. A blank value still leaves the 4-unit
        // spacer and the condition text below.
        if (tradeInUiState.value.isNotBlank()) {
            Text(
                text = tradeInUiState.value,
                modifier = Modifier.padding(top = TMOTheme.spacing.size8),
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodySmStrong,
            )
        }

        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
        Text(
            text = goodConditionText,
            style = TMOTheme.types.bodyXsNormal,
        )
        // Strictly greater than zero, so a balance of 0.0 or a negative balance shows no panel.
        // For example, 0.0 from the previews hides it, while 0.01 shows it.
        if (outstandingBalance > 0.0) {
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
            // The panel reuses the incoming modifier, then fills the available size on a caution
            // background with 16 units of inner padding.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .background(TMOTheme.colors.brand.statusCaution100)
                    .padding(TMOTheme.spacing.size16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.Companion.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                ) {
                    // contentDescription is null, so accessibility services skip the icon and the
                    // header text carries the meaning.
                    Icon(
                        painter = rememberTMOIconPainter(TMOIcon.WARNING_FILLED),
                        contentDescription = null,
                        modifier = Modifier
                            .size(TMOTheme.spacing.size20)
                            .testTag(ICON_ERROR),
                        tint = TMOTheme.colors.brand.statusCaution300,

                        )
                    Column(
                        modifier = Modifier.padding(start = TMOTheme.spacing.size8),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Every "%@" in the header label is replaced with
                        // dollarConvert(outstandingBalance). For example, a header "You owe %@"
                        // with a balance of 50.0 gets dollarConvert(50.0) in place of the
                        // placeholder. A label without "%@" is shown unchanged.
                        Text(
                            text = outstandingBalanceHeaderLabel.replace("%@", dollarConvert(outstandingBalance)),
                            modifier = Modifier.padding(bottom = TMOTheme.spacing.size4),
                            style = TMOTheme.types.bodySmStrong,
                        )
                        // The description label is shown as given, with no placeholder
                        // replacement.
                        Text(
                            text = outstandingBalanceDescriptionLabel,
                            style = TMOTheme.types.bodyXsNormal,
                        )
                    }
                }
            }
        }
    }
}
