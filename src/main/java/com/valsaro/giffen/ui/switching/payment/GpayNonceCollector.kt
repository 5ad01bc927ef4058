/*
 * Turns a nonce emitted by a flow into a Google Pay payment method record, built from the card and
 * billing details of the response given at construction. It then stores the record on the view
 * model and in the payment repository, records an analytics event and navigates to the auto pay
 * details screen. Because emit only forwards to handleGpayNonce, the handler runs once for each
 * nonce the collected flow emits.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.payment.gpay.GooglePaymentDataResponse
import com.valsaro.giffen.core.payment.model.PaymentCardInfo
import com.valsaro.giffen.core.payment.model.PaymentMethodInfo
import com.valsaro.giffen.core.payment.model.PaymentMethodType
import com.valsaro.giffen.core.address.dto.AddressDetail
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class GpayNonceCollector(
    private val viewModel: SelectPaymentMethodViewModel,
    private val response: GooglePaymentDataResponse
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        handleGpayNonce(value)
    }

    /**
     * Handles successful retrieval of the Google Pay nonce.
     *
     * @param nonce The nonce value that was successfully retrieved.
     */
    suspend fun handleGpayNonce(nonce: String) {
        TmoLog.i("Giffen getGpayNonce() success")
        // The billing name is split at its first space, so "Ana Maria Cruz" gives first name "Ana"
        // and last name "Maria Cruz". A name with no space, such as "Cruz", yields "Cruz" for
        // both, since Kotlin returns the whole string when the delimiter is missing. A null
        // billing address gives empty names and a null address detail.
        val paymentMethodInfo = PaymentMethodInfo(
            type = PaymentMethodType.GOOGLE_PAY,
            nonce = nonce,
            paymentCardInfo = PaymentCardInfo(
                cardNumber = response.paymentMethodData.info.cardDetails,
                cardType = response.paymentMethodData.info.cardNetwork.toString(),
                null,
                false,
                firstName = response.paymentMethodData.info.billingAddress?.name?.substringBefore(' ')
                    ?: "",
                lastName = response.paymentMethodData.info.billingAddress?.name?.substringAfter(
                    ' '
                )
                    ?: "",
                addressDetail = response.paymentMethodData.info.billingAddress?.run {
                    AddressDetail(
                        addressLine1 = address1,
                        addressLine2 = null,
                        city = locality,
                        state = administrativeArea,
                        zipCode = postalCode,
                        null
                    )
                },
                false,
                null
            )
        )
        // The record must be assigned first, because the save on the next line reads it back from
        // the view model.
        viewModel.preparePaymentMethodInfo = paymentMethodInfo
        viewModel.paymentInfoRepository.savePaymentMethods(viewModel.preparePaymentMethodInfo)
        viewModel.analyticsSwitchingUseCase.savedPaymentMethod(
            viewModel.viewState.onDepositDue,
            true,
            viewModel.viewState.billAmountDue,
            viewModel.viewState.oneTimeFee
        )
        // Navigation comes last, after the record is saved and the analytics event is logged.
        viewModel.navigateToAutoPayDetails(viewModel.autoPayDetailsMode.name)
    }
}
