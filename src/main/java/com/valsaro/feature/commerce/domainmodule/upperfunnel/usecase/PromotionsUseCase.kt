/*
 * Looks up one promotion by id from the repository's full promotion list and returns the first
 * entry whose id matches. An empty id returns Success(null) without a repository call.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.Promotion
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.PromotionsRepository

class PromotionsUseCase(private val promotionsRepository: PromotionsRepository) {
    suspend operator fun invoke(promoId: String): DataResult<Promotion?, ApiError> {

        if (promoId.isEmpty()) {
            return DataResult.Success(null)
        }

        // Repository errors pass through unchanged; only a successful list is searched.
        return when (val dataResult = promotionsRepository.getPromotions()) {
            is DataResult.Success -> {
                val promotion = dataResult.data.find { it.id == promoId }
                // A non-empty id that matches nothing becomes a GeneralError rather than
                // Success(null), so the two "no promotion" cases differ.
                if (promotion != null) {
                    DataResult.Success(promotion)
                } else {
                    DataResult.Error.GeneralError(RuntimeException("Error getting promotion"))
                }
            }

            is DataResult.Error -> dataResult
        }
    }
}
