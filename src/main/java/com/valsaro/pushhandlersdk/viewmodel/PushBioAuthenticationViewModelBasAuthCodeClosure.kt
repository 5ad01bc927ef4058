package com.valsaro.pushhandlersdk.viewmodel

/**
 * Success callback that discards the auth-code result.
 */
internal object PushBioAuthenticationViewModelBasAuthCodeClosure : (String?) -> Unit {
    override fun invoke(s: String?) {
        // The result is ignored.
    }
}
