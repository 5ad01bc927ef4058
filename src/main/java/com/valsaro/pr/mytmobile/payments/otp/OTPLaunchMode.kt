/*
 * Lists four launch modes; no behavior is attached to them here.
 */
package com.valsaro.pr.mytmobile.payments.otp

enum class OTPLaunchMode {
    REGULAR,
    DIGITAL_PA_WITH_INTERCEPT,
    DIGITAL_PA_WITHOUT_INTERCEPT,
    PA_INSTALLMENT
}
