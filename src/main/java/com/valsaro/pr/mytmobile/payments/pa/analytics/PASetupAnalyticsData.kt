/*
 * Holds the setup request, the details response and, for failed setups, an HTTP code and category;
 * all four are read by PASetupAnalyticsDataMapper.
 */
package com.valsaro.pr.mytmobile.payments.pa.analytics

import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.coredata.braavos.model.pa.SetUpPARequest

data class PASetupAnalyticsData(
    val paRequest: SetUpPARequest,
    val paDetailsResponse: PaymentArrangementDetailsResponse,
    val errorHttpCode: Int? = null,
    val errorCategory: String? = null
)
