/*
 * Hands a chosen store, possibly null, straight to CommerceGlobalRepository.saveSelectedStore,
 * synchronously and with no result returned.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository

class SaveSelectedStoreUseCase(
    private val commerceGlobalRepository: CommerceGlobalRepository,
) {
    operator fun invoke(store: Store?) {
        commerceGlobalRepository.saveSelectedStore(store)
    }
}
