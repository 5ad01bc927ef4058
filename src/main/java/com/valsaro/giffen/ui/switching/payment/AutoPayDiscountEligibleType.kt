/*
 * Three autopay discount eligibility kinds: Debit, Credit and GooglePay.
 */
package com.valsaro.giffen.ui.switching.payment

enum class AutoPayDiscountEligibleType {
    Debit,
    Credit,
    GooglePay,
}
