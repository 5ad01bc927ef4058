/*
 * Wraps a failed network call in one of a closed set of error types, each carrying an integer
 * code, the parsed or built error body, and the original throwable. Every subclass except
 * InvalidPaymentInfo takes its code from SdkErrorCodes. toString prints the code and the body but
 * leaves out the throwable.
 */
package com.valsaro.payment.capture.network.paymentcapture.error

import com.valsaro.payment.capture.network.paymentcapture.models.ErrorResponseDto

sealed class ApiError(
  val code: Int,
  val errorResponseDto: ErrorResponseDto,
  val throwable: Throwable
) {
  class NetworkError(
    errorResponseDto: ErrorResponseDto,
    throwable: Throwable
  ) : ApiError(SdkErrorCodes.NETWORK_ERROR, errorResponseDto, throwable)

  class BadRequest(errorResponseDto: ErrorResponseDto, throwable: Throwable) :
    ApiError(SdkErrorCodes.HTTP_BAD_REQUEST, errorResponseDto, throwable)

  class UnAuthorized(errorResponseDto: ErrorResponseDto, throwable: Throwable) :
    ApiError(SdkErrorCodes.UNAUTHENTICATED, errorResponseDto, throwable)

  class InternalServerError(
    errorResponseDto: ErrorResponseDto,
    throwable: Throwable,
  ) : ApiError(SdkErrorCodes.HTTP_INTERNAL_ERROR, errorResponseDto, throwable)

  class InvalidPaymentInfo(
    errorResponseDto: ErrorResponseDto,
    throwable: Throwable,
  ) : ApiError(errorResponseDto.code?.toInt() ?: -1, errorResponseDto, throwable)

  class NonceNotReceived(
    errorResponseDto: ErrorResponseDto,
    throwable: Throwable,
  ) : ApiError(SdkErrorCodes.NONCE_NOT_RECEIVED, errorResponseDto, throwable)

  class UnknownError(errorResponseDto: ErrorResponseDto, throwable: Throwable) :
    ApiError(SdkErrorCodes.UNKNOWN_ERROR, errorResponseDto, throwable)

  override fun toString(): String = "{code = $code, errorResponseDto = $errorResponseDto}"
}
