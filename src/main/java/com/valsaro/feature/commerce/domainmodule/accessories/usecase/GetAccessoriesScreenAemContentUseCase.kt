/*
 * Narrows the full commerce AEM content down to the accessory wall screen section.
 */
package com.valsaro.feature.commerce.domainmodule.accessories.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.AccessoryWallScreen
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import kotlinx.coroutines.flow.Flow

class GetAccessoriesScreenAemContentUseCase(
    private val getAemCommerceContentUseCase: GetAemCommerceContentUseCase
) {
    /**
     * The lambda picks the accessoryWallScreen field from the loaded content. There is no flowOn
     * here, so this runs on whatever dispatcher the upstream or collector uses.
     */
    operator fun invoke(): Flow<DataResult<AccessoryWallScreen, ApiError>> =
        getAemCommerceContentUseCase().dataResultMap { list ->
            list.accessoryWallScreen
        }
}
