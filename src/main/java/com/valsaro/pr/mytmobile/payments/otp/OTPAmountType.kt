/*
 * Four kinds of amount, passed together with the value to updatePaymentAmount.
 */
package com.valsaro.pr.mytmobile.payments.otp

enum class OTPAmountType {
	TOTAL,
	DUE,
	OTHER,
	INSTALLMENT
}
