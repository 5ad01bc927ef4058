/*
 * Turns failed OTP payment responses into one of two error dialogs on the activity.
 * handleErrorResponse checks for a body, and handleJsonError parses it with the shared Gson
 * instance. A null body, or an exception while casting or parsing, falls back to the default
 * dialog.
 */
package com.valsaro.pr.mytmobile.payments.otp

import com.google.gson.JsonElement
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import com.valsaro.pr.mytmobile.payments.otp.model.OTPGenericError
import com.valsaro.pr.mytmobile.payments.otp.model.OTPPaymentError

class OTPErrorController(val activity: IOTPActivity) {
    fun handleJsonError(jsonElement: JsonElement) {
        val genericError = AppInstances.sharedGsonInstance.fromJson(jsonElement, OTPGenericError::class.java)
        // A body carrying a user or system message gets the default dialog; only a body with
        // neither is parsed again as a payment error and shown with its details.
        if (genericError.userMessage != null || genericError.systemMessage != null) {
            showDefaultErrorDialog()
        } else {
            val paymentError = AppInstances.sharedGsonInstance.fromJson(jsonElement, OTPPaymentError::class.java)
            activity.showOTPPaymentProcessErrorDialog(paymentError)
        }
    }

    fun showDefaultErrorDialog() {
        activity.showDefaultErrorDialog()
    }

    fun handleErrorResponse(response: NetworkResponse<*>) {
        if (response.result != null) {
            try {
                // The cast throws if the result is not a JsonElement, and the catch then shows the
                // default dialog.
                handleJsonError(response.result as JsonElement)
            } catch (e: Exception) {
                showDefaultErrorDialog()
            }

        } else {
            showDefaultErrorDialog()
            TmoLog.d("<OTP> API request failed. Null Response, Error code: " + response.httpReturnCode)

        }
    }
}
