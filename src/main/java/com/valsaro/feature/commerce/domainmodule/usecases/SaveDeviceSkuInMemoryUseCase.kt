/*
 * Hands a selected device SKU to the shared commerce repository synchronously, with no flow,
 * dispatcher switch or result returned.
 */
package com.valsaro.feature.commerce.domainmodule.usecases

import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository

class SaveDeviceSkuInMemoryUseCase(
    private val commerceGlobalRepository: CommerceGlobalRepository,
) {
    operator fun invoke(deviceSku: String) {
        commerceGlobalRepository.saveSelectedDeviceSku(sku = deviceSku)
    }
}
