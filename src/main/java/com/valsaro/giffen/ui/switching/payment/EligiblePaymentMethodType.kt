/*
 * Groups payment choices into two kinds: credit or debit card, and Google Pay.
 */
package com.valsaro.giffen.ui.switching.payment

enum class EligiblePaymentMethodType {
  CREDIT_DEBIT_CARD,
  GOOGLE_PAY
}
