/*
 * Builds the setup for an embedded payment capture screen, publishes it through a state flow, and
 * saves the card metadata that the screen hands back. At construction it reads an ID token.
 * Without one the status goes straight to Failed; otherwise it loads the shipping profile address,
 * then the stored card metadata, and turns the pair into a PaymentSdkFlow wrapped in a
 * PaymentCaptureConfig. The UI observes paymentSdkConfigState, which starts at Loading and moves
 * to Ready or Failed. A page-load analytics event is sent each time a Ready config is published.
 */
package com.valsaro.feature.commerce.presentationmodule.payment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.AddressType
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.usecase.CartAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetProfileAddressByTypeUseCase
import com.valsaro.feature.commerce.domainmodule.payment.PaymentSDKConfigProvider
import com.valsaro.feature.commerce.domainmodule.payment.usecase.PaymentAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.GetPaymentCardMetadataUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.SavePaymentCardMetadataUseCase
import com.valsaro.feature.commerce.presentationmodule.checkout.payment.AddPaymentMethodStrings
import com.valsaro.payment.capture.io.Address
import com.valsaro.payment.capture.io.CustomFieldInfo
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.io.PaymentSdkFlow
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata

import java.util.UUID

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PaymentSdkViewModel(
    private val paymentSdkConfig: PaymentSDKConfigProvider,
    private val savePaymentCardMetadataUseCase: SavePaymentCardMetadataUseCase,
    private val getPaymentCardMetadataUseCase: GetPaymentCardMetadataUseCase,
    private val getProfileAddressByTypeUseCase: GetProfileAddressByTypeUseCase,
    private val paymentAnalyticsParamsUseCase: PaymentAnalyticsParamsUseCase,
    private val cartAnalyticsParamsUseCase: CartAnalyticsParamsUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Only this class writes the status; observers get the read-only view below, so every state
     * change goes through setupCaptureConfig.
     */
    private val statusFlow = MutableStateFlow<PaymentSdkConfigStatus>(PaymentSdkConfigStatus.Loading)
    val paymentSdkConfigState: StateFlow<PaymentSdkConfigStatus> = statusFlow.asStateFlow()

    val addPaymentMethodStrings = AddPaymentMethodStrings()

    /**
     * Read once from saved state at construction; trackPageLoad uses it to pick the analytics page
     * flow.
     */
    val transactionCode = PaymentSdkNavArgs(savedStateHandle).transactionCode

    init {
        // Runs from init, so loading begins as soon as the view model exists and no screen has to
        // trigger it.
        setupCaptureConfig()
    }

    private fun setupCaptureConfig() {
        val idToken = paymentSdkConfig.getIdToken()
        // A missing token fails at once without launching a coroutine, so no address or metadata
        // lookup runs.
        if (idToken == null) {
            statusFlow.value = PaymentSdkConfigStatus.Failed
            return
        }
        viewModelScope.launch {
            // The card-metadata lookup runs inside the flat-map over the address result, and each
            // metadata is paired with the address it followed; result kinds other than Error and
            // Success leave the status unchanged.
            getProfileAddressByTypeUseCase(AddressType.SHIPPING)
                .dataResultFlatMapConcat { profileAddress ->
                    getPaymentCardMetadataUseCase().dataResultMap { metadata -> metadata to profileAddress }
                }
                .collect { result ->
                    when (result) {
                        is DataResult.Error -> statusFlow.value = PaymentSdkConfigStatus.Failed
                        is DataResult.Success -> {
                            // The metadata half may be null, which buildSdkFlow treats as having
                            // no saved card.
                            val (metadata, address) = result.data
                            val flow = buildSdkFlow(idToken, metadata, address)
                            val config = createCaptureConfig(flow)
                            statusFlow.value = PaymentSdkConfigStatus.Ready(config)
                            // Tracking follows the Ready update, so if the upstream emits several
                            // successes, the event is sent again for each one.
                            trackPageLoad()
                        }
                        else -> {}
                    }
                }
        }
    }

    private fun trackPageLoad() {
        // Every transaction code other than ADDALINE is reported with the "UPGRADE Intent" page
        // flow.
        paymentAnalyticsParamsUseCase.invokePaymentPageLoadEvent(
            subSection = "Checkout",
            pageFlow = if (transactionCode == TransactionCode.ADDALINE) {
                "AAL Intent"
            } else {
                "UPGRADE Intent"
            },
            pageName = "Add a payment method",
            cartObj = cartAnalyticsParamsUseCase.getCartObjData()
        )
    }

    fun savePaymentCardInfo(
        paymentCardPayMetadata: AuthCardPayMetadata,
        onComplete: () -> Unit
    ) {
        viewModelScope.launch {
            // onComplete runs only on Success; errors and any other result are just logged, so the
            // caller gets no callback on failure.
            savePaymentCardMetadataUseCase(paymentCardPayMetadata).collect { result ->
                when (result) {
                    is DataResult.Error -> TmoLog.d("Payment SDK: save PaymentInfo Error: $result")
                    is DataResult.Success -> {
                        TmoLog.d("Payment SDK: save PaymentInfo success")
                        onComplete()
                    }
                    else -> TmoLog.d("Payment SDK: save PaymentInfo Error: $result")
                }
            }
        }
    }

    private fun buildSdkFlow(
        idToken: String,
        payMetadata: AuthCardPayMetadata?,
        profileAddress: ProfileAddress
    ): PaymentSdkFlow {
        // The in-session edit flow is chosen only when both the metadata and its addressInfo
        // exist. It keeps the other addressInfo fields and replaces the shipping address with the
        // profile one. For example, metadata whose addressInfo is null falls through to
        // CommerceAuthCard.
        val addressInfo = payMetadata?.addressInfo
        return if (payMetadata != null && addressInfo != null) {
            PaymentSdkFlow.CommerceAuthCardInSessionEdit(
                idToken,
                payMetadata,
                addressInfo.copy(
                    shippingAddress = Address(
                        firstName = profileAddress.firstName,
                        lastName = profileAddress.lastName,
                        street = profileAddress.address1,
                        apartment = "",
                        city = profileAddress.city,
                        state = profileAddress.state,
                        zip = profileAddress.zipCode
                    )
                )
            )
        } else {
            // Both branches map the profile the same way, with apartment always set to an empty
            // string.
            PaymentSdkFlow.CommerceAuthCard(
                idToken,
                Address(
                    firstName = profileAddress.firstName,
                    lastName = profileAddress.lastName,
                    street = profileAddress.address1,
                    apartment = "",
                    city = profileAddress.city,
                    state = profileAddress.state,
                    zip = profileAddress.zipCode
                )
            )
        }
    }

    /**
     * Each call makes a new random traceId, so every Ready config carries its own trace value.
     */
    private fun createCaptureConfig(paymentSdkFlow: PaymentSdkFlow): PaymentCaptureConfig =
        PaymentCaptureConfig(
            traceId = UUID.randomUUID().toString(),
            datToken = paymentSdkConfig.getDatToken(),
            endpoint = paymentSdkConfig.getPaymentSdkBaseUrl(),
            paymentSDKMode = paymentSdkFlow,
            deviceOS = "Android",
            clientVersion = "TMOApp",
            customFieldInfo = CustomFieldInfo()
        )
}
