package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.valsaro.feature.commerce.presentationmodule.tradein.common.ImeiEntryFormContent

/**
 * Preview of the updated-value case: no device is passed, and the content carries informationText
 * and markdown-style links instead of the savings labels and values.
 */
internal val ComposableSingletonsVerifyTradeInPromotionValueScreenKtClosure4: @Composable () -> Unit = {
    val previewContent = TradeInPromotionViewContent(
        title = "Updated trade-in value",
        status = "Your trade-in device is not eligible for the selected promotion.",
        informationText = "Your pricing has been updated due to the condition of your trade-in device. " +
                "[View full terms](https://www.acmewireless.example/)",
        accessibilityAnnouncement = "%@",
        promoSavingsSubtitle = "Estimate trade-in value",
        promoSavingsDescription = "Trade-in value will be applied as a one time credit on your bill within 2 billing cycles. " +
                "Actual value is determined when your device is received.",
        questionsLabel = "[Have trade-in questions?](https://www.acmewireless.example/)",
        confirmationConsent = "By tapping “Accept & continue” you agree to the [Trade-In Agreement](https://www.acmewireless.example/)" +
                " and [Trade-in Terms and Conditions](https://www.acmewireless.example/)",
        confirmButtonText = "Accept & continue",
        cancelButtonText = "Skip trade in"
    )

    val imeiState = remember {
        // Five-digit IMEI marked isValid = true while the hint asks for 15 digits, so this preview
        // shows the valid form state regardless of length.
        mutableStateOf<ImeiEntryFormState?>(
            ImeiEntryFormState(
                imei = "12345",
                error = "",
                isValid = true,
                content = ImeiEntryFormContent(
                    title = "Enter device IMEI to confirm device details",
                    hint = "15-digit IMEI number",
                    helpTitle = "How to find your IMEI",
                    helpText = "Dial *#06# or look it up in your settings.",
                    buttonText = "Help me find my IMEI",
                    betaMessage = "IMEI number has wrong length",
                    mdnMessage = "Please confirm your IMEI is correct before continuing"
                )
            )
        )
    }

    VerifyTradeInPromotionValueScreen(
        modifier = Modifier,
        uiState = VerifyTradeInUIState(content = previewContent, imeiState = imeiState),
        onToggle = UpdatedValuePreviewOnToggle,
        onDismiss = UpdatedValuePreviewOnDismiss,
        null
    )
}
