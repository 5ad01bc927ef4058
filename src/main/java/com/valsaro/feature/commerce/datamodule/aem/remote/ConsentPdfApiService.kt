/*
 * Declares the Retrofit call that fetches the consent PDF content group and returns a
 * ConsentPdfDto or a CommonApiError inside a NetworkResponse.
 */
package com.valsaro.feature.commerce.datamodule.aem.remote

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.feature.commerce.datamodule.aem.dto.ConsentPdfDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Headers

interface ConsentPdfApiService {
    /**
     * The identity encoding asks the server for an uncompressed body, and the other two headers
     * mark the exchange as JSON.
     */
    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
        "Accept-Encoding: identity"
    )
    @GET("v1/evaluate/card/arc/content/group/ConsentPdf")
    suspend fun getConsentPdf():
            NetworkResponse<ConsentPdfDto, CommonApiError>
}
