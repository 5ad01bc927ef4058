/*
 * Builds localized title-and-message dialogs once, from string resources, when the provider is
 * constructed. It then picks one by exception type, by HTTP status code or by server error code.
 * Each lookup falls back to the generic dialog for anything it does not recognise, so callers
 * always get a dialog.
 */
package com.valsaro.payment.capture.network.paymentcapture.error

import android.content.Context
import com.valsaro.payment.capture.R
import com.valsaro.payment.capture.io.PaymentInformationNotSupportedException
import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.payment.capture.io.UserUnAuthenticatedException

class ApiErrorDialogProvider(val context: Context) {
  val genericDialog = ErrorDialog(
    context.getString(R.string.generic_error_title),
    context.getString(R.string.generic_error_message)
  )
  private val unauthorizedDialog = ErrorDialog(
    context.getString(R.string.unauthorized_title),
    context.getString(R.string.unauthorized_message)
  )
  private val unsupportedCardDialog = ErrorDialog(
    context.getString(R.string.unsupported_cardtype_title),
    context.getString(R.string.unsupported_cardtype_message)
  )
  /**
   * The values are lambdas that return a prebuilt dialog, so a lookup must invoke the entry. Only
   * 401 is mapped here.
   */
  private val httpCodeDialogs = mapOf(
    SdkErrorCodes.UNAUTHENTICATED to { unauthorizedDialog }
  )
  /**
   * Only 605 is mapped, and it maps to the generic dialog, so this lookup returns the generic
   * dialog for every code.
   */
  private val serverErrorCodeDialogs = mapOf(
    SdkErrorCodes.CARD_VALIDATION_FAILURE to { genericDialog }
  )

  /**
   * Matches on the exception subtype, and any other PaymentMethodException gets the generic
   * dialog.
   */
  fun getErrorDialog(paymentMethodException: PaymentMethodException): ErrorDialog {
    return when (paymentMethodException) {
      is UserUnAuthenticatedException -> unauthorizedDialog
      is PaymentInformationNotSupportedException -> unsupportedCardDialog
      else -> genericDialog
    }
  }

  fun getErrorDialogFromHttpCode(code: Int): ErrorDialog {
    if(httpCodeDialogs[code] != null){
      val dialog = httpCodeDialogs[code]
      return dialog?.invoke() ?: genericDialog
    } else {
      return genericDialog
    }
  }

  fun getErrorMessageFromServerErrorCode(code: Int): ErrorDialog {
    return if(serverErrorCodeDialogs[code] != null) {
      val dialog = serverErrorCodeDialogs[code]
      return dialog?.invoke() ?: genericDialog
    } else {
      genericDialog
    }
  }
}
