/*
 * Flattens a payment-arrangement details response and a flow name into a string-to-string map of
 * analytics fields. Absent optional sections become empty strings, and the two balance amounts are
 * formatted with toDecimalString.
 */
package com.valsaro.pr.mytmobile.payments.pa.analytics

import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.coredata.utils.Mapper
import com.valsaro.pr.mytmobile.extensions.toDecimalString
import com.valsaro.pr.mytmobile.extensions.toUpperCaseString

object PADetailsApiSuccessAnalyticsDataMapper :
    Mapper<PADetailsApiSuccessAnalyticsData, Map<String, String>> {
    override fun map(input: PADetailsApiSuccessAnalyticsData): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            val paDetailsResponse: PaymentArrangementDetailsResponse = input.paDetailsResponse

            put("flow", input.flowName)
            // Reports "PAST_DUE" whenever totalDuePADetails is null, including when newPAInfo
            // itself is missing; otherwise "TOTAL_DUE".
            put("installment_type", if(paDetailsResponse.newPAInfo?.totalDuePADetails == null){
                "PAST_DUE"
            }else {
                "TOTAL_DUE"
            })
            put("pa_type", paDetailsResponse.newPAInfo?.paymentArrangementType ?: "")
            put("pa_eligible", paDetailsResponse.newPAInfo?.isPAEligible?.toUpperCaseString() ?: "")
            put("customer_type", paDetailsResponse.customerType.name)
            // A missing method info or instrument list counts as zero, so this key always holds a
            // number, such as "0".
            put("methods_count", (paDetailsResponse.paymentMethodsInfo?.paymentInstrumentList?.size ?: 0).toString())
            put("eligible_payment_card", paDetailsResponse.paymentMethodsInfo?.eligibleForCardPayment?.toUpperCaseString() ?: "")
            put("eligible_payment_bank", paDetailsResponse.paymentMethodsInfo?.eligibleForBankPayment?.toUpperCaseString() ?: "")
            put("total_due_amount", paDetailsResponse.paymentInfo.totalDueBalance.toDecimalString())
            put("past_due_amount", paDetailsResponse.paymentInfo.pastDueBalance.toDecimalString())
        }
    }
}
