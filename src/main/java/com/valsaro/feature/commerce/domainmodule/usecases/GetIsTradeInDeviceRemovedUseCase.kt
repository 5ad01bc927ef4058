/*
 * Reports whether the trade-in device was marked removed, treating a null value from the global
 * repository as false.
 */
package com.valsaro.feature.commerce.domainmodule.usecases

import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository

class GetIsTradeInDeviceRemovedUseCase constructor(
    private val commerceGlobalRepository: CommerceGlobalRepository
){
    operator fun invoke(): Boolean = commerceGlobalRepository.getIsTradeInDeviceRemoved() ?: false
}
