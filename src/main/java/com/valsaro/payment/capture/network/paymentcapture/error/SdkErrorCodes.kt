/*
 * Integer codes placed in ApiError, where 400, 401 and 500 match HTTP statuses and the rest are
 * SDK-specific. Several names share 607, so compare errors by type, not by code.
 */
package com.valsaro.payment.capture.network.paymentcapture.error

import androidx.annotation.Keep

@Keep
object SdkErrorCodes {
  const val NONCE_NOT_RECEIVED = 607
  const val NETWORK_ERROR = 601
  const val HTTP_BAD_REQUEST = 400
  const val UNAUTHENTICATED = 401
  const val HTTP_INTERNAL_ERROR = 500
  const val UNKNOWN_ERROR = 607
  const val CARD_TYPE_NOT_SUPPORTED = 608
  const val ACCOUNT_NUMBER_VALIDATION_FAILURE = 607
  const val CARD_VALIDATION_FAILURE = 605
  const val ENCRYPTION_FAILURE = 604
  const val ROUTING_NUMBER_VALIDATION_FAILURE = 606
}
