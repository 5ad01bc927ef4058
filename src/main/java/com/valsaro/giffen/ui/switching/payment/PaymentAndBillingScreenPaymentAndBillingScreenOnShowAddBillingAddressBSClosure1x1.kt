/*
 * Opens the add-billing-address bottom sheet through its shared open flag, then logs the overlay
 * through the view model's analytics call.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class PaymentAndBillingScreenPaymentAndBillingScreenOnShowAddBillingAddressBSClosure1x1(
    private val viewModel: PaymentAndBillingViewModel,
    private val bottomSheetOpen: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is set first, so the sheet still opens if the analytics call throws.
        bottomSheetOpen.value = true
        viewModel.analyticsChangeBillingAddressOverlay()
    }
}
