package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.presentationmodule.tradein.common.ImeiEntryFormContent

/**
 * Preview of the screen with full promotional values: IMEI form present but empty and invalid,
 * device IMEI-verified yet not eligible.
 */
internal val ComposableSingletonsVerifyTradeInPromotionValueScreenKtClosure3: @Composable () -> Unit = {
    val imeiState = remember {
        // Typed as nullable because the UI state accepts a null form; remember keeps the same
        // state object across recompositions of the preview.
        mutableStateOf<ImeiEntryFormState?>(
            ImeiEntryFormState(
                imei = "",
                error = "",
                content = ImeiEntryFormContent(
                    title = "Enter device IMEI to confirm device details",
                    hint = "15-digit IMEI number",
                    helpTitle = "How to find your IMEI",
                    helpText = "Dial *#06# or look it up in your settings.",
                    buttonText = "Help me find my IMEI",
                    betaMessage = "IMEI number has wrong length",
                    mdnMessage = "Please confirm your IMEI is correct before continuing"
                ),
                isValid = false
            )
        )
    }

    val previewContent = TradeInPromotionViewContent(
        title = "Promotional value",
        status = "Awesome, you’re getting the full promotional value!",
        accessibilityAnnouncement = "%@*",
        promoSavingsSubtitle = "Estimated total promotional savings with trade-in",
        promoSavingsDescription = "Trade-in value without promotion is %@",
        disclaimerText = "*Device in good condition with new line and Go5G Next plan when paying monthly. Actual value is determined when your device is received.",
        hguPendingTitle = "Trade-in value",
        hguPendingCaption = "One-time bill credit once device is received by Acme Wireless",
        hguPendingStatus = "Credit paid out over %@ months",
        totalSavingsLabel = "Total savings",
        eipLabel = "Recurring promotional value",
        hguPendingValue = "%@",
        eipValue = "%@",
        totalSavingsValue = "%@",
        confirmationConsent = "By tapping “Accept & continue” you agree to the [Trade-In Agreement](https://www.acmewireless.example/) and [Trade-in Terms and Conditions](https://www.acmewireless.example/)",
        confirmButtonText = "Accept & continue",
        cancelButtonText = "Skip trade in",
        questionsLabel = "Have trade-in questions?"
    )

    VerifyTradeInPromotionValueScreen(
        modifier = Modifier,
        uiState = VerifyTradeInUIState(
            content = previewContent,
            device = TradeInDevice(
                data = ProductData(
                    lineId = "Acme Wireless",
                    "", "", "", "", "", "", "", "", "",
                    105.0,
                    imageUrl = ""
                ),
                contracts = emptyList(),
                imeiVerified = true,
                isEligible = false,
                isPLETemporarilyUnavailable = true,
            ),
            imeiState = imeiState
        ),
        onToggle = FullValuePreviewOnToggle,
        onDismiss = FullValuePreviewOnDismiss,
        null
    )
}
