/*
 * Its invoke clears the selected store through CommerceGlobalRepository and returns that call's
 * result.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository

class ClearSelectedStoreUseCase(private val commerceGlobalRepository: CommerceGlobalRepository) {
    operator fun invoke() = commerceGlobalRepository.clearSelectedStore()
}
