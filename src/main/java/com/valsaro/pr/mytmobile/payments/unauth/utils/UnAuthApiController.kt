package com.valsaro.pr.mytmobile.payments.unauth.utils

/** UnAuth UI Controller Sealed class */
sealed class UnAuthApiController<out T> {

    /** API Success */
    data class Success<out T>(val data: T) : UnAuthApiController<T>()

    /** API Failure */
    data class Failure<out T>(val data: T?) : UnAuthApiController<T>()

    /** Loading */
    object Loading : UnAuthApiController<Nothing>()

    /** Network Failure */
    object NetworkFailure : UnAuthApiController<Nothing>()
}

/** Supported */
const val SUPPORTED = "supported"

/** Not Supported */
const val NON_SUPPORTED = "nonSupported"

/** Unauth Guest Pay */
const val GUEST_PAY = "guest_pay"

const val MORE_DETAILS = "moreDetails"
