/*
 * Fetches the plans a cart line is eligible for. It builds the request body, using HANDSET when
 * the plan type is empty, posts it through AALApiService, and maps the RatePlanDto reply to the
 * domain RatePlan via toDataResult.
 */
package com.valsaro.feature.commerce.datamodule.aal.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.datamodule.network.toDataResult
import com.valsaro.feature.commerce.datamodule.aal.dto.RatePlanDto
import com.valsaro.feature.commerce.datamodule.aal.dto.request.RatePlanRequestDto
import com.valsaro.feature.commerce.datamodule.aal.dto.toModel
import com.valsaro.feature.commerce.datamodule.aal.remote.rest.AALApiService
import com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan.RatePlan
import com.valsaro.feature.commerce.domainmodule.aal.repository.RatePlanRepository

class RatePlanRepositoryImpl(
    private val aalApiService: AALApiService
) : RatePlanRepository {
    override suspend fun getEligiblePlan(
        cartId: String,
        lineId: String,
        planType: String
    ): DataResult<RatePlan, ApiError> {
        // An empty plan type falls back to handset plans
        val rateType = planType.ifEmpty { "HANDSET" }
        // Only planType is adjusted, so empty cartId or lineId values are sent as they are.
        val requestParams = RatePlanRequestDto(
            cartId = cartId,
            lineId = lineId,
            planType = rateType
        )
        val response = aalApiService.getEligiblePlan(requestParams)
        // The RatePlanDto::toModel reference is the same kind of mapping that the
        // device-compatibility repository writes as a lambda.
        return response.toDataResult(RatePlanDto::toModel)
    }
}
