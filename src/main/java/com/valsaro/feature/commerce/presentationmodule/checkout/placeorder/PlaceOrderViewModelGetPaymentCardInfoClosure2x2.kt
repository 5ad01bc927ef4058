/*
 * Turns each result of the payment-card lookup into view-model state. A success carries a pair of
 * card metadata and billing-address validation status. A PaymentCardInfo is built from it only
 * when both the metadata and its cardInfo are present, stored on the model, then copied into the
 * UI state. An error clears loading and goes to updateStateWithError, with a retry that calls
 * getPaymentCardInfo again.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.PaymentCardInfo
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.AddressValidationStatus
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collector for [PlaceOrderViewModelGetPaymentCardInfoClosure2x1]. Maps the resulting
 * [AuthCardPayMetadata] + [AddressValidationStatus] pair into
 * [PlaceOrderViewModel.paymentCardInfo] and updates the UI state. On error delegates
 * to the shared error helper with a retry that re-fetches the payment card info.
 */
class PlaceOrderViewModelGetPaymentCardInfoClosure2x2(
    private val model: PlaceOrderViewModel
) : FlowCollector<DataResult<*, *>> {
    @Suppress("UNCHECKED_CAST")
    private suspend fun handlePaymentCardResult(result: DataResult<*, *>) {
        if (result is DataResult.Success<*>) {
            // The cast is unchecked; it holds because
            // PlaceOrderViewModelGetPaymentCardInfoClosure2x1 emits Pair(metadata, status) values.
            val pair = result.data as Pair<AuthCardPayMetadata?, AddressValidationStatus?>
            val metaData = pair.first
            val status = pair.second
            val cardInfo = metaData?.cardInfo
            // Missing metadata or card info resets paymentCardInfo to null rather than keeping an
            // earlier card.
            model.paymentCardInfo = if (metaData != null && cardInfo != null) {
                PaymentCardInfo(
                    requestedCardNumber = cardInfo.last4CardNumber.toString(),
                    cardType = cardInfo.cardType.toString(),
                    encryptedNumber = cardInfo.encryptedValidatedCardNumber.toString(),
                    encryptedCvv = cardInfo.cvv.toString(),
                    encryptedExpiry = cardInfo.expiry.toString(),
                    validatedAddressStatus = status
                )
            } else {
                null
            }

            // paymentCardInfoLoaded becomes true even when no card was built. addressValid is true
            // only for a Valid status, so a null status gives false.
            model.mutableUiState.update { currentUiState ->
                currentUiState.copy(
                    loading = false,
                    paymentCardInfo = model.paymentCardInfo,
                    paymentCardInfoLoaded = true,
                    addressValid = status is AddressValidationStatus.Valid
                )
            }
        } else if (result is DataResult.Error) {
            // Loading is cleared before the error is handed to the shared helper.
            model.mutableUiState.update { currentUiState ->
                currentUiState.copy(
                    loading = false
                )
            }
            model.updateStateWithError(
                error = result,
                retry = { model.getPaymentCardInfo() }
            )
        }
    }

    override suspend fun emit(value: DataResult<*, *>) {
        handlePaymentCardResult(result = value)
    }
}
