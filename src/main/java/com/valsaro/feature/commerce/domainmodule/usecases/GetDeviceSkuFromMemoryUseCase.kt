/*
 * Reads the selected device SKU from the global repository, returning an empty string instead of
 * null when none is set.
 */
package com.valsaro.feature.commerce.domainmodule.usecases

import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository

class GetDeviceSkuFromMemoryUseCase constructor(
    private val commerceGlobalRepository: CommerceGlobalRepository,
) {
    operator fun invoke(): String =
        commerceGlobalRepository.getSelectedDeviceSku() ?: ""

}
