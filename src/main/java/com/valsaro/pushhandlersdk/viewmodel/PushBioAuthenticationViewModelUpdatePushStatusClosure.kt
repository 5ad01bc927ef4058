/*
 * Extracts the DAT token from a DatResponse, substituting an empty string when the token is null.
 */
package com.valsaro.pushhandlersdk.viewmodel

import com.valsaro.datsdk.model.DatResponse

internal object PushBioAuthenticationViewModelUpdatePushStatusClosure : (DatResponse) -> String {
    override fun invoke(datResponse: DatResponse): String {
        return datResponse.datToken ?: ""
    }
}
