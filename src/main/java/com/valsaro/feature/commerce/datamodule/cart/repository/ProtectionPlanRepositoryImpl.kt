/*
 * Handles protection plans for a cart line: it fetches the plans on offer, adds or swaps a plan on
 * the line, removes one, and keeps the user's chosen plan in memory. Adding and removing call the
 * same service endpoint and differ only in which offer-id lists they fill. The returned cart DTO
 * is mapped to the domain Cart through toDataResult. selectedService is state shared across calls:
 * saveSelectedProtectionPlan sets it, and getProtectionPlans and removeProtectionPlan clear it.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.datamodule.network.toDataResult
import com.valsaro.feature.commerce.datamodule.cart.dto.AddProtectionPlanRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.ServicesRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.toModel
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.ProtectionPlanService
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.model.ProtectionPlan
import com.valsaro.feature.commerce.domainmodule.cart.model.Service
import com.valsaro.feature.commerce.domainmodule.cart.repository.ProtectionPlanRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProtectionPlanRepositoryImpl(
    private val protectionPlanService: ProtectionPlanService
) : ProtectionPlanRepository {

    /**
     * Lives only as long as this repository instance and is not persisted anywhere.
     */
    private var selectedService: Service? = null


    override suspend fun addProtectionPlan(
        lineId: String,
        cartId: String,
        offerIdToAdd: String,
        offerIdToRemove: String
    ): DataResult<Cart, ApiError> {
        // An empty offerIdToRemove sends an empty remove list, so ("A", "") only adds A, while
        // ("A", "B") swaps B for A in one request.
        val response = protectionPlanService.addProtectionPlan(
            AddProtectionPlanRequestDto(
                cartId = cartId,
                lineId = lineId,
                offerIdsToAdd = listOf(offerIdToAdd),
                offerIdsToRemove = if (offerIdToRemove.isNotEmpty()) listOf(offerIdToRemove) else listOf()
            )
        )

        return response.toDataResult {
            it.cart.toModel()
        }
    }

    override suspend fun getProtectionPlans(
        lineId: String,
        zipcode: String,
        cartId: String
    ): DataResult<List<ProtectionPlan>, ApiError> {

        // Cleared before the request is sent, so the previous choice is dropped even if the fetch
        // then fails.
        selectedService = null

        val requestDto = ServicesRequestDto(
            lineId = lineId,
            zipCode = zipcode,
            cartId = cartId
        )

        val protectionPlansResponse = protectionPlanService.getProtectionPlan(requestDto)

        // Each service DTO becomes one ProtectionPlan, in the same order as the response list.
        return protectionPlansResponse.toDataResult { protectionPlans ->
            protectionPlans.services.map {
                 it.toModel()
            }
        }
    }

    override suspend fun removeProtectionPlan(
        lineId: String,
        cartId: String,
        offerIdToRemove: String
    ): DataResult<Cart, ApiError> {
        // Removal goes through the same endpoint, with nothing added
        val response = protectionPlanService.addProtectionPlan(
            AddProtectionPlanRequestDto(
                cartId = cartId,
                lineId = lineId,
                offerIdsToAdd = listOf(),
                offerIdsToRemove = listOf(offerIdToRemove)
            )
        )

        return response.toDataResult {
            // Cleared inside the mapping lambda, so the stored choice changes only when
            // toDataResult invokes it to map a response.
            selectedService = null
            it.cart.toModel()
        }
    }

    override suspend fun getSelectedProtectionPlan(): DataResult<Service?, ApiError> {
        // Any exception is returned as GeneralError instead of being thrown to the caller.
        return withContext(Dispatchers.IO) {
            try {
                DataResult.Success(selectedService)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }

    /**
     * Passing null clears the stored choice.
     */
    override suspend fun saveSelectedProtectionPlan(service:Service?): DataResult<Unit, ApiError> {
        return withContext(Dispatchers.IO) {
            try {
                selectedService = service
                DataResult.Success(Unit)
            } catch (e: Exception) {
                DataResult.Error.GeneralError(e)
            }
        }
    }
}
