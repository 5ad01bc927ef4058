/*
 * Declares the single Retrofit POST call that publishes a card event to the orchestrator.
 */
package com.valsaro.datarepository.pega

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.pega.PegaEvent
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface PegaApiService {

    /**
     * A success carries no body (Unit), and failures decode as CommonApiError.
     */
    @POST("/dab/orchestrator/v1/publish/nba")
    suspend fun sendPegaCardEvent(
        @Body pegaEvent: PegaEvent
    ): NetworkResponse<Unit, CommonApiError>
}
