/*
 * Holds the state of a payment-amount picker with four options: first, second, a free-entry
 * "other" amount and a paInstallment option, each with its own visibility, selection and display
 * fields.
 */
package com.valsaro.pr.mytmobile.payments.otp.model.app

/**
 * Every property is var, so one instance is updated in place; otherWarningAmount, otherAmount and
 * otherOverPayAmount have no defaults, so each construction must pass them, null allowed.
 */
data class OTPAmountData (
    var firstVisible: Boolean = false,
    var firstEnabled: Boolean = false,

    var firstTitle: String = "",
    var firstAmount: String = "",
    var firstShowDetails: Boolean = false,
    var firstSelected: Boolean = false,

    var secondVisible: Boolean = false,
    var secondTitle: String = "",
    var secondAmount: String = "",
    var secondDescription: String = "",
    var secondShowDetails: Boolean = false,
    var secondSelected: Boolean = false,

    var otherVisible: Boolean = false,
    var otherSelected: Boolean = false,
    var otherWarningAmount: Float?,
    var otherWarningMessage: String = "",
    var otherOnFocusMessage: String = "",
    var otherAmount: Float?,
    var otherOverPayAmount: Float?,

    var paInstallmentVisible: Boolean = false,
    var paInstallmentSelected: Boolean = false,
    var paInstallmentAmount: Float = 0.0f,
    var paInstallmentDescription: String = ""

)
