/*
 * Groups the details of one payment (customer and suspension flags, flow and amount types, amount,
 * date and method) into one record.
 */
package com.valsaro.pr.mytmobile.payments.otp.analytics

/**
 * Every property is a var, so values can change after construction; only isFdp and methodProvider
 * accept null.
 */
data class OTPPaymentAnalyticsData(
    var sedonaCustomer: Boolean,
    var involuntarySuspension: Boolean,
    var flowType: OTPAnalytics.OTPFlowType,
    var isFdp: Boolean?,
    var paymentAmountType: OTPAnalytics.OTPAmountType,
    var paymentAmount: String,
    var paymentDate: String,
    var methodType: String,
    var methodIsSession: Boolean,
    var methodProvider: String?
)
