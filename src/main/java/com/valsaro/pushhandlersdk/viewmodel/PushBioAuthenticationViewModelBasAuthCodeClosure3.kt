/*
 * Logs the received AuthCodeResponse, which may be null, at debug level and does nothing else with
 * it.
 */
package com.valsaro.pushhandlersdk.viewmodel

import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

internal object PushBioAuthenticationViewModelBasAuthCodeClosure3 : (AuthCodeResponse?) -> Unit {
    override fun invoke(response: AuthCodeResponse?) {
        AsdkLog.d("BioPushAuthResponse " + response)
    }
}
