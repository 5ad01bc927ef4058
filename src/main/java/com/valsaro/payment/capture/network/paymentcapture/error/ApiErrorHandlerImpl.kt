/*
 * Classifies a throwable from a Retrofit call into an ApiError: HTTP errors by status code, I/O
 * failures as network errors, and anything else as unknown. For 400, 401 and 500, the server's
 * error body is parsed into an ErrorResponseDto. Other statuses and non-HTTP failures get a body
 * built from the throwable's message and an SDK code.
 */
package com.valsaro.payment.capture.network.paymentcapture.error

import com.valsaro.payment.capture.network.apis.utils.PaymentCaptureConverterFactory
import com.valsaro.payment.capture.network.paymentcapture.models.ErrorResponseDto
import java.io.IOException
import kotlinx.serialization.json.decodeFromStream
import retrofit2.HttpException

class ApiErrorHandlerImpl : ApiErrorHandler {
  override fun handle(throwable: Throwable): ApiError {
    return when (throwable) {
      is HttpException -> {
        // Any failure while reading or decoding the body, or a missing body, yields a placeholder
        // with code "-1" instead of throwing.
        val errorResponse =
          throwable.response()?.errorBody()?.let {
            kotlin.runCatching {
              // The error body is read into a string in one pass, which consumes the response
              // stream, so it cannot be read again afterwards.
              val json = it.charStream().readText()
              PaymentCaptureConverterFactory.jsonConfig.decodeFromStream<ErrorResponseDto>(
                json.byteInputStream()
              )
            }.getOrDefault(
              ErrorResponseDto(
                code = "-1",
                developerMessage = "No Error Body received from network api.",
                systemMessage = "No body Error received from network Api."
              )
            )

          } ?: ErrorResponseDto(
            code = "-1",
            developerMessage = "No Error Body received from network api.",
            systemMessage = "No body Error received from network Api."
          )

        when (throwable.code()) {
          SdkErrorCodes.HTTP_BAD_REQUEST -> {
            ApiError.BadRequest(errorResponse, throwable)
          }

          SdkErrorCodes.UNAUTHENTICATED -> {
            ApiError.UnAuthorized(errorResponse, throwable)
          }

          SdkErrorCodes.HTTP_INTERNAL_ERROR -> {
            ApiError.InternalServerError(errorResponse, throwable)
          }

          else -> {
            // Statuses such as 403 or 404 land here. The parsed body is discarded and replaced
            // with one that carries UNKNOWN_ERROR and the exception message.
            ApiError.UnknownError(
              buildErrorResponse(
                throwable,
                SdkErrorCodes.UNKNOWN_ERROR
              ), throwable
            )
          }
        }
      }

      is IOException -> {
        ApiError.NetworkError(buildErrorResponse(throwable, SdkErrorCodes.NETWORK_ERROR), throwable)
      }

      else -> {
        ApiError.UnknownError(buildErrorResponse(throwable, SdkErrorCodes.UNKNOWN_ERROR), throwable)
      }
    }
  }

  private fun buildErrorResponse(throwable: Throwable, code: Int) =
    ErrorResponseDto(
      code = code.toString(),
      developerMessage = throwable.message ?: "",
      systemMessage = throwable.message ?: ""
    )
}
