/*
 * Renders VerifyTradeInPromotionValueScreen with sample data for a device that is ineligible for
 * the promotion, offering to continue without a trade-in. Only four copy fields are set, and no
 * IMEI form exists. A remembered state holding null passes through an unchecked cast, which type
 * erasure does not check at runtime, so the state still holds null. Callbacks are empty lambdas
 * and model is null.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal val ComposableSingletonsVerifyTradeInPromotionValueScreenKtClosure5: @Composable () -> Unit = {
    val previewContent = TradeInPromotionViewContent(
        appBarTitle = "Updated trade-in value",
        pageTitle = "Due to the condition of your device, it is ineligible for the promotion.",
        pageDescription = "You can still continue upgrading without your trade-in device. " +
                "The promotion will be removed but you’ll still have payment plan options.",
        acceptPrimaryButtonLabel = "Continue without trade-in",
    )

    val imeiState = remember { mutableStateOf<ImeiEntryFormState?>(null) }
    // The screen reads the form as optional (value?.let), so a null form shows no IMEI entry.
    @Suppress("UNCHECKED_CAST")
    val noImeiForm = imeiState as MutableState<ImeiEntryFormState>

    VerifyTradeInPromotionValueScreen(
        modifier = Modifier,
        uiState = VerifyTradeInUIState(tradeInFullPromotionValues = previewContent, imeiEntryForm = noImeiForm),
        navigateUp = IneligibleValuePreviewOnToggle,
        onVerifyTradeIn = IneligibleValuePreviewOnDismiss,
        model = null
    )
}
