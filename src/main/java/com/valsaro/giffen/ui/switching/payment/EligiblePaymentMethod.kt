/*
 * Each eligible payment method carries the autopay discount type it maps to, exposed as
 * autopayDiscountEligibleType.
 */
package com.valsaro.giffen.ui.switching.payment

enum class EligiblePaymentMethod(val autopayDiscountEligibleType: AutoPayDiscountEligibleType) {
  DEBIT_CARD(AutoPayDiscountEligibleType.Debit),
  CREDIT_CARD(AutoPayDiscountEligibleType.Credit),
  GOOGLE_PAY(AutoPayDiscountEligibleType.GooglePay)
}
