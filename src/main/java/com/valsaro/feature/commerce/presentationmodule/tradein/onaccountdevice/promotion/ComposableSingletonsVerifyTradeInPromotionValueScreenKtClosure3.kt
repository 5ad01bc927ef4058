/*
 * Renders VerifyTradeInPromotionValueScreen with sample data for the case where the full
 * promotional value applies. An IMEI form with an empty number, no error and isValid false is
 * wrapped in remembered state. That state is bundled into VerifyTradeInUIState together with the
 * promotion copy and a verified trade-in device. The amount fields of the copy hold the literal
 * token %@ instead of figures, so the layout shows that text where amounts would go. Both
 * callbacks are empty top-level lambdas and model is null, so no action on the screen leads
 * anywhere.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.presentationmodule.tradein.common.ImeiEntryFormContent

/**
 * ProductData is built by position: a name, nine empty strings and the number 105.0, with only
 * modelName named. Reordering ProductData's parameters would shift these values without a compile
 * error wherever the types still match. The device is marked verified with no questions, and
 * eligibleForPromo is false.
 */
internal val ComposableSingletonsVerifyTradeInPromotionValueScreenKtClosure3: @Composable () -> Unit = {
    val imeiState = remember {
        // remember keeps the same state object across recompositions of the preview.
        mutableStateOf(
            ImeiEntryFormState(
                imeiNumber = "",
                errorMessage = "",
                content = ImeiEntryFormContent(
                    header = "Enter device IMEI to confirm device details",
                    imeiTextFieldPlaceholder = "15-digit IMEI number",
                    howToFindYourImei = "How to find your IMEI",
                    howToFindYourImeiDescription = "Dial *#06# or look it up in your settings.",
                    helpMeFindMyImei = "Help me find my IMEI",
                    imeiTextFieldErrorMessage = "IMEI number has wrong length",
                    invalidDeviceDetailImeiErrorMessage = "Please confirm your IMEI is correct before continuing"
                ),
                isValid = false
            )
        )
    }

    val previewContent = TradeInPromotionViewContent(
        appBarTitle = "Promotional value",
        pageTitle = "Awesome, you’re getting the full promotional value!",
        promotionValue = "%@*",
        promotionValueTitle = "Estimated total promotional savings with trade-in",
        promotionValueDescription = "Trade-in value without promotion is %@",
        promotionValueNote = "*Device in good condition with new line and Go5G Next plan when paying monthly. Actual value is determined when your device is received.",
        tradeInTitle = "Trade-in value",
        tradeInDescription = "One-time bill credit once device is received by Acme Wireless",
        recurringPromotionDescription = "Credit paid out over %@ months",
        totalSaving = "Total savings",
        recurringPromotionTitle = "Recurring promotional value",
        tradeInValue = "%@",
        recurringPromotionValue = "%@",
        totalSavingValue = "%@",
        tradeInAgreementAndTerms = "By tapping “Accept & continue” you agree to the [Trade-In Agreement](https://www.acmewireless.example/) and [Trade-in Terms and Conditions](https://www.acmewireless.example/)",
        acceptPrimaryButtonLabel = "Accept & continue",
        skipTradeInButtonLabel = "Skip trade in",
        tradeInQuestions = "Have trade-in questions?"
    )

    VerifyTradeInPromotionValueScreen(
        modifier = Modifier,
        uiState = VerifyTradeInUIState(
            tradeInFullPromotionValues = previewContent,
            tradeInDevice = TradeInDevice(
                productData = ProductData(
                    "Acme Wireless",
                    "", "", "", "", "", "", "", "", "",
                    105.0,
                    modelName = ""
                ),
                questions = emptyList(),
                verified = true,
                eligibleForPromo = false,
            ),
            imeiEntryForm = imeiState
        ),
        navigateUp = FullValuePreviewOnToggle,
        onVerifyTradeIn = FullValuePreviewOnDismiss,
        model = null
    )
}
