/*
 * Wraps each payment-capture network call from PaymentCaptureApiService in ApiHelper.getResult and
 * hands back the resulting ApiResult, logging start and outcome under the "AddNewCard" tag. The
 * config's subWorkFlowId is passed to the key fetch and to the add, edit, delete, validate and
 * routing-number calls, but not to the guest key fetch, card-type validation or nonce calls. Some
 * calls pass a success handler to getResult, and others use its single-lambda form. Methods share
 * no mutable state, so callers may invoke them in any order.
 */
package com.valsaro.payment.capture.data

import com.valsaro.payment.capture.authpay.bank.network.RoutingNumberValidationApiSuccessHandlerImpl
import com.valsaro.payment.capture.authpay.bank.network.models.RoutingNumberValidationRequest
import com.valsaro.payment.capture.authpay.bank.network.models.RoutingNumberValidationResponse
import com.valsaro.payment.capture.authpay.network.ValidatePaymentMethodSuccessHandlerImpl
import com.valsaro.payment.capture.authpay.network.model.ValidatePaymentMethodRequest
import com.valsaro.payment.capture.authpay.network.model.ValidatePaymentMethodResponse
import com.valsaro.payment.capture.domain.PublicKey
import com.valsaro.payment.capture.guestpay.network.CardTypeValidationSuccessHandlerImpl
import com.valsaro.payment.capture.guestpay.network.NonceSuccessHandlerImpl
import com.valsaro.payment.capture.guestpay.network.model.cardtypevalidation.CardTypeValidationRequest
import com.valsaro.payment.capture.guestpay.network.model.cardtypevalidation.CardTypeValidationResponse
import com.valsaro.payment.capture.guestpay.network.model.nounce.NonceRequest
import com.valsaro.payment.capture.guestpay.network.model.nounce.NonceResponse
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.io.apis.model.braavos.spm.AddPaymentMethodRequest
import com.valsaro.payment.capture.io.apis.model.braavos.spm.AddPaymentMethodResponse
import com.valsaro.payment.capture.network.paymentcapture.ApiResult
import com.valsaro.payment.capture.network.paymentcapture.ApiResult.Failure
import com.valsaro.payment.capture.network.paymentcapture.ApiResult.Success
import com.valsaro.payment.capture.network.paymentcapture.PaymentCaptureApiService
import com.valsaro.payment.capture.network.paymentcapture.models.asDomainModel
import com.valsaro.payment.capture.network.paymentcapture.utils.ApiHelper
import com.valsaro.payment.capture.utils.PSdkLog

/**
 * One override per remote endpoint pushes the function count past the static-analysis limit, hence
 * the suppression.
 */
@Suppress("TooManyFunctions")
class DataRepositoryImpl(
    private val config: PaymentCaptureConfig,
    private val apiService: PaymentCaptureApiService,
    private val apiHelper: ApiHelper,
) : DataRepository {

    /**
     * The response is mapped with asDomainModel inside the getResult lambda, so the mapping runs
     * within that call and the result is typed as PublicKey. The when must handle both Failure and
     * Success to be exhaustive.
     */
    override suspend fun getRSAKey(): ApiResult<PublicKey> {
        PSdkLog.d("AddNewCard", "Fetching RSA Key....")
        return when (val result =
            apiHelper.getResult { apiService.fetchRSAKey(config.subWorkFlowId).asDomainModel() }) {
            is Failure -> {
                // Only the error code is logged here, not the full error.
                PSdkLog.e("AddNewCard", "RSA Key remote API failure: code = ${result.error.code}")
                // A fresh Failure is built around the same error object rather than returning
                // result itself; callers see the same error either way.
                Failure(result.error)
            }
            is Success -> {
                PSdkLog.d("AddNewCard", "RSA Key API fetch success")
                // On success the original result object is returned unchanged.
                result
            }
        }
    }

    /**
     * Guest variant of getRSAKey: the fetch takes no subWorkFlowId, while the mapping and the
     * failure and success handling match getRSAKey.
     */
    override suspend fun getUnAuthRSAKey(): ApiResult<PublicKey> {
        PSdkLog.d("AddNewCard", "Fetching Guest Pay RSA Key....")
        return when (val result = apiHelper.getResult { apiService.fetchUnAuthRSAKey()
            .asDomainModel() }) {
            is Failure -> {
                PSdkLog.e("AddNewCard", "RSA Key remote API failure: code = ${result.error.code}")
                Failure(result.error)
            }
            is Success -> {
                PSdkLog.d("AddNewCard", "RSA Key API fetch success")
                result
            }
        }
    }

    override suspend fun addPaymentMethod(body: AddPaymentMethodRequest): ApiResult<AddPaymentMethodResponse> {
        PSdkLog.d("AddNewCard", "Add Card API....")
        // Uses the lambda-only form of getResult with no success handler, unlike
        // cardTypeValidation or nonceToken.
        val result = apiHelper.getResult {
            apiService.addPaymentMethod(config.subWorkFlowId, body)
        }
        // The outcome is logged by type alone, with no error detail; any non-Success result counts
        // as a failure.
        PSdkLog.d(
            "AddNewCard",
            (if (result is Success) "Add Card API Success...." else "Add Card API Failure....")
        )
        return result
    }

    override suspend fun cardTypeValidation(body: CardTypeValidationRequest): ApiResult<CardTypeValidationResponse> {
        PSdkLog.d("AddNewCard", "Card Type Validation API....")
        // Card-type validation is sent without subWorkFlowId, and its success is passed through a
        // CardTypeValidationSuccessHandlerImpl.
        val result = apiHelper.getResult(
            successHandler = CardTypeValidationSuccessHandlerImpl(),
            apiCall = { apiService.cardTypeValidation(body) }
        )
        PSdkLog.d(
            "AddNewCard",
            (if (result is Success) "Card Type Validation API Success...." else "Card Type Validation API Failure....")
        )
        return result
    }

    /**
     * Editing takes the same AddPaymentMethodRequest and returns the same response type as
     * addPaymentMethod, but calls the edit endpoint.
     */
    override suspend fun editPaymentMethod(body: AddPaymentMethodRequest): ApiResult<AddPaymentMethodResponse> {
        PSdkLog.d("AddNewCard", "Edit Payment method API....")
        val result = apiHelper.getResult {
            apiService.editPaymentMethod(config.subWorkFlowId, body)
        }
        PSdkLog.d(
            "AddNewCard",
            (if (result is Success) "Edit Payment method API Success...." else "Edit Payment method API Failure....")
        )
        return result
    }

    override suspend fun nonceToken(body: NonceRequest): ApiResult<NonceResponse> {
        PSdkLog.d("AddNewCard", "Nonce Token API....")
        // A new NonceSuccessHandlerImpl is created on every call, and the request carries no
        // subWorkFlowId.
        val result = apiHelper.getResult(
            successHandler = NonceSuccessHandlerImpl(),
            apiCall = { apiService.nonceToken(body) }
        )
        PSdkLog.d(
            "AddNewCard",
            (if (result is Success) "Nonce Token API Success...." else "Nonce Token API Failure....")
        )
        return result
    }

    /**
     * Deletion also takes an AddPaymentMethodRequest and returns AddPaymentMethodResponse, so
     * callers reuse the add-card request model.
     */
    override suspend fun deletePaymentMethod(body: AddPaymentMethodRequest): ApiResult<AddPaymentMethodResponse> {
        PSdkLog.d("AddNewCard", "Delete Payment method API....")
        val result = apiHelper.getResult {
            apiService.deletePaymentMethod(config.subWorkFlowId, body)
        }
        PSdkLog.d(
            "AddNewCard",
            (if (result is Success) "Delete Payment method API Success ...." else "Delete Payment method API Failure ....")
        )
        return result
    }

    override suspend fun validatePaymentMethod(body: ValidatePaymentMethodRequest): ApiResult<ValidatePaymentMethodResponse> {
        PSdkLog.d("AddNewCard", "Validating Payment method API....")
        // ValidatePaymentMethodSuccessHandlerImpl is the only success handler here that receives
        // the config.
        val result = apiHelper.getResult(
            successHandler = ValidatePaymentMethodSuccessHandlerImpl(config),
            apiCall = { apiService.validatePaymentMethod(config.subWorkFlowId, body) }
        )
        PSdkLog.d(
            "AddNewCard",
            (if (result is Success) "Validating Payment method API Success...." else "Validating Payment method  API Failure....")
        )
        return result
    }

    override suspend fun validateRoutingNumber(body: RoutingNumberValidationRequest): ApiResult<RoutingNumberValidationResponse> {
        PSdkLog.d("AddNewCard", "Routing number Validation API....")
        // The routing-number call sends subWorkFlowId with the body and runs its success through
        // RoutingNumberValidationApiSuccessHandlerImpl, created fresh each time.
        val result = apiHelper.getResult(
            successHandler = RoutingNumberValidationApiSuccessHandlerImpl(),
            apiCall = {
                apiService.validateRoutingNumber(
                    config.subWorkFlowId, body
                )
            }
        )
        // As in the other methods, a single log line records Success or any other outcome, and the
        // result is returned unchanged.
        PSdkLog.d(
            "AddNewCard",
            (if (result is Success) "Routing number Validation API Success...." else "Routing number Validation API Failure....")
        )
        return result
    }
}
