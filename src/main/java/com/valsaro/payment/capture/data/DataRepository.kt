/*
 * Declares the remote operations the payment capture flow needs, each as a suspend call that
 * returns an ApiResult wrapping its response. The calls cover RSA public key retrieval, routing
 * number and card type validation, nonce tokens, and adding, editing, deleting and validating
 * payment methods. Every call is annotated @UiThread.
 */
package com.valsaro.payment.capture.data

import androidx.annotation.UiThread
import com.valsaro.payment.capture.authpay.bank.network.models.RoutingNumberValidationRequest
import com.valsaro.payment.capture.authpay.bank.network.models.RoutingNumberValidationResponse
import com.valsaro.payment.capture.authpay.network.model.ValidatePaymentMethodRequest
import com.valsaro.payment.capture.authpay.network.model.ValidatePaymentMethodResponse
import com.valsaro.payment.capture.domain.PublicKey
import com.valsaro.payment.capture.guestpay.network.model.cardtypevalidation.CardTypeValidationRequest
import com.valsaro.payment.capture.guestpay.network.model.cardtypevalidation.CardTypeValidationResponse
import com.valsaro.payment.capture.guestpay.network.model.nounce.NonceRequest
import com.valsaro.payment.capture.guestpay.network.model.nounce.NonceResponse
import com.valsaro.payment.capture.io.apis.model.braavos.spm.AddPaymentMethodRequest
import com.valsaro.payment.capture.io.apis.model.braavos.spm.AddPaymentMethodResponse
import com.valsaro.payment.capture.network.paymentcapture.ApiResult

interface DataRepository {

    @UiThread
    suspend fun getRSAKey(): ApiResult<PublicKey>

    @UiThread
    suspend fun validateRoutingNumber(routingNumberRequest: RoutingNumberValidationRequest): ApiResult<RoutingNumberValidationResponse>

    @UiThread
    suspend fun cardTypeValidation(request: CardTypeValidationRequest): ApiResult<CardTypeValidationResponse>

    /**
     * Returns the same PublicKey type as getRSAKey.
     */
    @UiThread
    suspend fun getUnAuthRSAKey(): ApiResult<PublicKey>

    @UiThread
    suspend fun nonceToken(request: NonceRequest): ApiResult<NonceResponse>

    /**
     * Add, edit and delete all take an AddPaymentMethodRequest and return an
     * AddPaymentMethodResponse.
     */
    @UiThread
    suspend fun addPaymentMethod(request: AddPaymentMethodRequest): ApiResult<AddPaymentMethodResponse>

    @UiThread
    suspend fun editPaymentMethod(request: AddPaymentMethodRequest): ApiResult<AddPaymentMethodResponse>

    @UiThread
    suspend fun deletePaymentMethod(request: AddPaymentMethodRequest): ApiResult<AddPaymentMethodResponse>

    @UiThread
    suspend fun validatePaymentMethod(request: ValidatePaymentMethodRequest): ApiResult<ValidatePaymentMethodResponse>
}
