/*
 * Declares suspend operations to fetch plans for a line, cart and zipcode, to store or read a
 * selected Service, and to add or remove plan offers.
 */
package com.valsaro.feature.commerce.domainmodule.cart.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.model.ProtectionPlan
import com.valsaro.feature.commerce.domainmodule.cart.model.Service

interface ProtectionPlanRepository {

    suspend fun getProtectionPlans(lineId: String, zipcode: String, cartId: String): DataResult<List<ProtectionPlan>, ApiError>

    suspend fun getSelectedProtectionPlan(): DataResult<Service?, ApiError>

    /**
     * Accepts null, matching the nullable Service that getSelectedProtectionPlan returns.
     */
    suspend fun saveSelectedProtectionPlan(service: Service?): DataResult<Unit, ApiError>

    /**
     * All four arguments are strings, so their order must be kept.
     */
    suspend fun addProtectionPlan(lineId: String, cartId: String,  offerIdToAdd: String, offerIdToRemove: String): DataResult<Cart, ApiError>

    suspend fun removeProtectionPlan(lineId: String, cartId: String,  offerIdToRemove: String): DataResult<Cart, ApiError>

}
