/*
 * Pairs a numeric code, which defaults to -1, with an optional OkHttp response body.
 */
package com.valsaro.payment.capture.io.apis

import okhttp3.ResponseBody

data class PaymentApiError(
    val code: Int = -1,
    val errorBody: ResponseBody?
)
