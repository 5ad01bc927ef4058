package com.valsaro.datarepository.xecm

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.xecm.dto.AgreementsRequestDto
import com.valsaro.coredata.xecm.dto.AgreementsResponseDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service for the xECM customer document agreements API.
 * API Contract: `POST customer-documents/v4/agreements/generate`
 * Note: No `v1/` prefix — the API path starts directly with `customer-documents/v4/`.
 */
interface XecmApiService {
    /**
     * The path is relative to the xECM base URL and carries no version prefix, unlike the
     * orchestrator endpoints.
     */
    @POST("customer-documents/v4/agreements/generate")
    suspend fun generate(
        @Body request: AgreementsRequestDto,
    ): NetworkResponse<AgreementsResponseDto, DabApiError>
}
