/*
 * Sends card dismissals with a PUT, passing the Dismiss body as given; a successful response
 * carries no payload.
 */
package com.valsaro.datarepository.cardengine

import com.valsaro.cardengine.coredata.Dismiss
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.PUT

interface CardEngineOrchestratorService {
    @PUT("v1/dismiss-card")
    suspend fun dismissCard(@Body dismiss: Dismiss): NetworkResponse<Unit, CommonApiError>
}
