/*
 * Declares the Retrofit endpoint the repository uses to POST a location rules request.
 */
package com.valsaro.datarepository.cxsuppression

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.cxsuppression.LocationRulesRequest
import com.valsaro.coredata.cxsuppression.SuppressionRulesDTO
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface LocationRulesService {
    @POST("v1/do-not-sell/privacy/location-rules")
    suspend fun getLocationRules(
        @Body request: LocationRulesRequest,
    ): NetworkResponse<SuppressionRulesDTO, CommonApiError>

}
