package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Preview of the ineligible case: only title, status, information text and confirm label are set,
 * and the IMEI form state is null.
 */
internal val ComposableSingletonsVerifyTradeInPromotionValueScreenKtClosure5: @Composable () -> Unit = {
    val previewContent = TradeInPromotionViewContent(
        title = "Updated trade-in value",
        status = "Due to the condition of your device, it is ineligible for the promotion.",
        informationText = "You can still continue upgrading without your trade-in device. " +
                "The promotion will be removed but you’ll still have payment plan options.",
        confirmButtonText = "Continue without trade-in",
    )

    val imeiState = remember { mutableStateOf<ImeiEntryFormState?>(null) }

    VerifyTradeInPromotionValueScreen(
        modifier = Modifier,
        uiState = VerifyTradeInUIState(content = previewContent, imeiState = imeiState),
        onToggle = IneligibleValuePreviewOnToggle,
        onDismiss = IneligibleValuePreviewOnDismiss,
        null
    )
}
