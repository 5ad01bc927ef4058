/*
 * Pairs a details response with the chosen FeatureFlow name for the success mapper.
 */
package com.valsaro.pr.mytmobile.payments.pa.analytics

import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse

data class PADetailsApiSuccessAnalyticsData(
    val paDetailsResponse: PaymentArrangementDetailsResponse,
    val flowName: String,
)
