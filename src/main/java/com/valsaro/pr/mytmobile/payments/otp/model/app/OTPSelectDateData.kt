/*
 * Carries payment-date selection inputs; only amountDue is mutable or defaulted, and tidbitMessage
 * alone is non-null.
 */
package com.valsaro.pr.mytmobile.payments.otp.model.app

import com.valsaro.coredata.braavos.model.otp.OtpDetailsResponse

data class OTPSelectDateData(
    val paymentDate: String?,
    val paymentDueDate: String?,
    var amountDue: Float? = null,
    val fdpDate: OtpDetailsResponse.FdpDate?,
    val tidbitMessage: String
)
