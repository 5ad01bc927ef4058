/*
 * Gives guest payment and customer-validation calls one process-wide instance that posts each
 * call's state into a single LiveData. Each method first publishes Loading, then builds its
 * request with the helpers inherited from UnAuthController and hands it to a callable with an
 * anonymous callback. Each callback replaces the state with Success, Failure or NetworkFailure.
 * Both methods write to the same inherited object, so an observer of one call also sees the states
 * posted by the other.
 */
package com.valsaro.pr.mytmobile.payments.unauth.network

import androidx.lifecycle.LiveData
import com.google.gson.JsonElement
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import com.valsaro.pr.mytmobile.payments.unauth.model.PaymentProcessResponse
import com.valsaro.pr.mytmobile.payments.unauth.model.UnAuthPaymentRequestModel
import com.valsaro.pr.mytmobile.payments.unauth.model.ValidateCustomerResponse
import com.valsaro.pr.mytmobile.payments.unauth.network.callable.PaymentProcessCallable
import com.valsaro.pr.mytmobile.payments.unauth.network.callable.ValidateCustomerCallable
import com.valsaro.pr.mytmobile.payments.unauth.utils.IUnAuthApiController
import com.valsaro.pr.mytmobile.payments.unauth.utils.UnAuthApiController

class GuestPayRepositoryImpl : UnAuthController(), GuestPayRepository {

    companion object {
        /**
         * Volatile makes a write from one thread visible to the unlocked first read in the getter.
         */
        @Volatile
        private var cachedInstance: GuestPayRepositoryImpl? = null

        val instance: GuestPayRepositoryImpl
            get() = cachedInstance ?: synchronized(this) {
                cachedInstance ?: GuestPayRepositoryImpl().also { cachedInstance = it }
            }
    }

    /**
     * Submits the payment request and publishes the result to [unAuthResponse]
     */
    override fun processPayment(unAuthPaymentRequestModel: UnAuthPaymentRequestModel): LiveData<UnAuthApiController<Any>> {

        // Assigning value calls LiveData.setValue, which throws off the main thread, so this
        // method and every callback below must run on the main thread.
        _unAuthResponse.value = UnAuthApiController.Loading

        val paymentCallableRequest = getPaymentCallableRequest(unAuthPaymentRequestModel)
        PaymentProcessCallable(paymentCallableRequest).buildAndRequest(object:  IUnAuthApiController {
            override fun apiSuccess(response: Any) {
                // The cast throws ClassCastException if a success payload is not a JsonElement;
                // Gson then maps the payload onto PaymentProcessResponse.
                val res = AppInstances.sharedGsonInstance.fromJson((response as JsonElement), PaymentProcessResponse::class.java)
                TmoLog.d("<GuestPay> Payment Process API Success: $res")
                _unAuthResponse.value = UnAuthApiController.Success(res)
            }

            override fun apiFailure(response: Any) {
                _unAuthResponse.value = UnAuthApiController.Failure(response)
                TmoLog.d("<GuestPay> Payment Process API failure", "$response")
            }

            override fun networkFailure() {
                _unAuthResponse.value = UnAuthApiController.NetworkFailure
            }

            // The raw response is dropped, and observers get a Failure that carries null instead
            // of any detail.
            override fun unknownError(response: Any?) {
                TmoLog.d("<GuestPay> Payment Process API Response invalid.")
                _unAuthResponse.value = UnAuthApiController.Failure(null)
            }
        })

        // This is the shared read-only view, not a per-call object, so a later call to either
        // method overwrites what this call posted.
        return unAuthResponse
    }

    override fun validateCustomer(number: String, captchaToken: String?): LiveData<UnAuthApiController<Any>> {

        _unAuthResponse.value = UnAuthApiController.Loading

        val validationCallableRequest = getValidationCallableRequest(number, captchaToken)
        ValidateCustomerCallable(validationCallableRequest).buildAndRequest(object: IUnAuthApiController {
            override fun apiSuccess(response: Any) {
                // Same JsonElement cast as in processPayment, mapped to ValidateCustomerResponse
                // instead.
                val res = AppInstances.sharedGsonInstance.fromJson((response as JsonElement), ValidateCustomerResponse::class.java)
                TmoLog.d("<GuestPay> Validate customer API Success: $res")
                _unAuthResponse.value = UnAuthApiController.Success(res)
            }

            override fun apiFailure(response: Any) {
                _unAuthResponse.value = UnAuthApiController.Failure(response)
                TmoLog.d("<GuestPay> Validate customer API failure", "$response")
            }

            override fun networkFailure() {
                _unAuthResponse.value = UnAuthApiController.NetworkFailure
            }

            override fun unknownError(response: Any?) {
                TmoLog.d("<GuestPay> Validate customer API Response invalid.")
                _unAuthResponse.value = UnAuthApiController.Failure(null)
            }
        })

        return unAuthResponse
    }
}
