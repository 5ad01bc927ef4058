/*
 * Declares the Retrofit call that posts a shipping-label payload to the orchestrator, returning a
 * NetworkResponse with no body on success or a CommonApiError.
 */
package com.valsaro.datarepository.tradein

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.tradein.ShippingLabelPayload
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface TradeInApiService {

    @POST("/dab/orchestrator/v1/shipping-label")
    suspend fun sendShippingLabel(
        @Body shippingLabelPayload: ShippingLabelPayload
    ): NetworkResponse<Unit, CommonApiError>
}
