/*
 * HTTP bad-request code and error label used by place-order error handling.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

internal const val BAD_REQUEST : Int = 400
internal const val ERROR = "Error"
