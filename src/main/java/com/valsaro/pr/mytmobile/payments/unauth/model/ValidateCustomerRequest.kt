/*
 * Holds a customer validation request with optional msisdn, account number and reCAPTCHA token,
 * and converts it into a Gson JsonObject.
 */
package com.valsaro.pr.mytmobile.payments.unauth.model

import com.google.gson.JsonObject
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import com.valsaro.pr.mytmobile.model.TmoModel

data class ValidateCustomerRequest(
        var msisdn: String? = null,
        var accountNumber: String? = null,
        var tokenRecaptchaResponse: String? = null
) : TmoModel() {

    /**
     * Serializes the argument, not this instance, through the shared Gson instance.
     */
    internal fun toJsonObject(request: ValidateCustomerRequest): JsonObject {
        return AppInstances.sharedGsonInstance.toJsonTree(request) as JsonObject
    }
}
