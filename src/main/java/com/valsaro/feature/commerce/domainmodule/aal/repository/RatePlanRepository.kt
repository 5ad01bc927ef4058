/*
 * Contract for loading the rate plan eligible for a given cart, line and plan type, returning the
 * plan or an ApiError in a DataResult.
 */
package com.valsaro.feature.commerce.domainmodule.aal.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan.RatePlan

interface RatePlanRepository {
    suspend fun getEligiblePlan(cartId: String, lineId: String, planType: String): DataResult<RatePlan, ApiError>
}
