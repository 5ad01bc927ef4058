/*
 * Declares the two guest calls, payment and customer validation, each returning a LiveData that
 * carries the call's progress and its result.
 */
package com.valsaro.pr.mytmobile.payments.unauth.network

import androidx.lifecycle.LiveData
import com.valsaro.pr.mytmobile.payments.unauth.model.UnAuthPaymentRequestModel
import com.valsaro.pr.mytmobile.payments.unauth.utils.UnAuthApiController

interface GuestPayRepository {
    fun processPayment(unAuthPaymentRequestModel: UnAuthPaymentRequestModel): LiveData<UnAuthApiController<Any>>
    fun validateCustomer(number: String, captchaToken: String?): LiveData<UnAuthApiController<Any>>
}
