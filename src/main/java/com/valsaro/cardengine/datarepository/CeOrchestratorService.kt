/*
 * Declares one Retrofit call that sends a Dismiss body by HTTP PUT, with no data on success and
 * CommonApiError on failure.
 */
package com.valsaro.cardengine.datarepository

import com.valsaro.cardengine.coredata.Dismiss
import com.valsaro.cardengine.datarepository.models.errors.CommonApiError
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.PUT

internal interface CeOrchestratorService {

    @PUT("v1/dismiss-card")
    suspend fun dismissCard(
        @Body dismiss: Dismiss
    ): NetworkResponse<Unit, CommonApiError>
}
