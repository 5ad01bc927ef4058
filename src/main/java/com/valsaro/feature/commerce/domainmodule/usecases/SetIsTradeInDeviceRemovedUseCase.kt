/*
 * Forwards the trade-in-removed flag to the repository straight away, with no flow or result.
 */
package com.valsaro.feature.commerce.domainmodule.usecases

import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository

class SetIsTradeInDeviceRemovedUseCase constructor(
    private val commerceGlobalRepository: CommerceGlobalRepository
) {
    operator fun invoke(isTradeInRemoved: Boolean) {
        commerceGlobalRepository.setIsTradeInDeviceRemoved(isTradeInRemoved)
    }
}
