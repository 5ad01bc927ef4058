/*
 * Maps a DatResponse to its DAT token, logging the token at debug level and returning it
 * unchanged, even when it is null.
 */
package com.valsaro.pushhandlersdk.viewmodel

import com.valsaro.datsdk.model.DatResponse
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

internal object PushBioAuthenticationViewModelAuthorizeAuthCodeBioClosure : (DatResponse) -> String? {
    override fun invoke(datResponse: DatResponse): String? {
        AsdkLog.d("Dat token: " + datResponse.datToken)
        return datResponse.datToken
    }
}
