/*
 * Retrofit API with one suspend GET for shipping label content, whose result is the content or a
 * CommonApiError wrapped in NetworkResponse.
 */
package com.valsaro.datarepository.tradein

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.tradein.ShippingLabelContent
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.GET

interface ShippingLabelContentApiService {

    /**
     * HTTP GET
     * Retrieves Shipping label configuration and content
     */
    @GET("v1/evaluate/card/arc/content/group/ShippingLabelContent")
    suspend fun getContent(): NetworkResponse<ShippingLabelContent, CommonApiError>
}
