/*
 * Enumerates three modes, enabled, disabled and suppressed, carrying no extra data.
 */
package com.valsaro.pr.mytmobile.payments.otp.utils

enum class OTPEditDateMode {
    ENABLED,
    DISABLED,
    SUPPRESSED
}
