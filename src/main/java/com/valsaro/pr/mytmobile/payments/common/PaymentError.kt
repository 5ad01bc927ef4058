/*
 * String codes for OTP payment errors: duplicate, hard decline, soft decline, large ECP, system
 * failure.
 */
package com.valsaro.pr.mytmobile.payments.common

const val OTP_PAYMENT_DUPLICATE = "DUPLICATE_TRANSACTION"
const val OTP_PAYMENT_HARD_DECLINE = "HARD_DECLINE"
const val OTP_PAYMENT_SOFT_DECLINE = "REJECTED_TRANSACTION"
const val OTP_PAYMENT_LARGE_ECP_ERROR = "BANK_REJECTED_TRANSACTION"
const val OTP_PAYMENT_SYSTEM_FAILURE = "SYSTEM_FAILURE"
