/*
 * Holds the localized title and message text for one error dialog.
 */
package com.valsaro.payment.capture.network.paymentcapture.error

data class ErrorDialog(
  val title: String,
  val message: String
)
