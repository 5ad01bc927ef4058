/*
 * Renders VerifyTradeInPromotionValueScreen with sample data for a trade-in that no longer
 * qualifies for the promotion and whose value has been updated. The copy sets only the fields this
 * state uses, and the rest take TradeInPromotionViewContent's defaults. The UI state carries this
 * copy and a remembered IMEI form already marked valid. No trade-in device is given, so
 * VerifyTradeInUIState's default for that field applies. Callbacks are empty lambdas and model is
 * null.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.valsaro.feature.commerce.presentationmodule.tradein.common.ImeiEntryFormContent

/**
 * Several strings embed [label](url) markup and are joined with + only to fit the lines. The
 * screen receives the joined text as one string.
 */
internal val ComposableSingletonsVerifyTradeInPromotionValueScreenKtClosure4: @Composable () -> Unit = {
    val previewContent = TradeInPromotionViewContent(
        appBarTitle = "Updated trade-in value",
        pageTitle = "Your trade-in device is not eligible for the selected promotion.",
        pageDescription = "Your pricing has been updated due to the condition of your trade-in device. " +
                "[View full terms](https://www.acmewireless.example/)",
        promotionValue = "%@",
        promotionValueTitle = "Estimate trade-in value",
        promotionValueDescription = "Trade-in value will be applied as a one time credit on your bill within 2 billing cycles. " +
                "Actual value is determined when your device is received.",
        tradeInQuestions = "[Have trade-in questions?](https://www.acmewireless.example/)",
        tradeInAgreementAndTerms = "By tapping “Accept & continue” you agree to the [Trade-In Agreement](https://www.acmewireless.example/)" +
                " and [Trade-in Terms and Conditions](https://www.acmewireless.example/)",
        acceptPrimaryButtonLabel = "Accept & continue",
        skipTradeInButtonLabel = "Skip trade in"
    )

    val imeiState = remember {
        // isValid is set directly to true with the five-character number 12345 and no error.
        // Nothing in this block checks the number, so the flag alone decides how the form is
        // shown.
        mutableStateOf(
            ImeiEntryFormState(
                imeiNumber = "12345",
                errorMessage = "",
                isValid = true,
                content = ImeiEntryFormContent(
                    header = "Enter device IMEI to confirm device details",
                    imeiTextFieldPlaceholder = "15-digit IMEI number",
                    howToFindYourImei = "How to find your IMEI",
                    howToFindYourImeiDescription = "Dial *#06# or look it up in your settings.",
                    helpMeFindMyImei = "Help me find my IMEI",
                    imeiTextFieldErrorMessage = "IMEI number has wrong length",
                    invalidDeviceDetailImeiErrorMessage = "Please confirm your IMEI is correct before continuing"
                )
            )
        )
    }

    VerifyTradeInPromotionValueScreen(
        modifier = Modifier,
        uiState = VerifyTradeInUIState(tradeInFullPromotionValues = previewContent, imeiEntryForm = imeiState),
        navigateUp = UpdatedValuePreviewOnToggle,
        onVerifyTradeIn = UpdatedValuePreviewOnDismiss,
        model = null
    )
}
