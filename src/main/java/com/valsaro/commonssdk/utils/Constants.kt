/*
 * Holds fallback keys and HTTP status codes as compile-time constants.
 */
package com.valsaro.commonssdk.utils

object Constants {
    const val FALLBACK_LOGIN_ERROR = "sign_up"
    const val FALLBACK_RESPONSE = "responseDataJSON"
    const val CODE_200 = 200
    const val CODE_401 = 401
    const val CODE_403 = 403
    const val CODE_500 = 500
}
