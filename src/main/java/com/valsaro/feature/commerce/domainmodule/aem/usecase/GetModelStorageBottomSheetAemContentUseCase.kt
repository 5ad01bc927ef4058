/*
 * Narrows the commerce content flow from GetAemCommerceContentUseCase to its
 * tradeInModelAndStorage section, typed as ModelStorageBottomSheetContent with ApiError as the
 * error type.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.modelStorageBottomSheet.ModelStorageBottomSheetContent
import kotlinx.coroutines.flow.Flow

class GetModelStorageBottomSheetAemContentUseCase(private val getAemCommerceContentUseCase: GetAemCommerceContentUseCase) {

    operator fun invoke(): Flow<DataResult<ModelStorageBottomSheetContent, ApiError>> =

        getAemCommerceContentUseCase().dataResultMap {
            // The property read here is tradeInModelAndStorage, whose name differs from this use
            // case's name.
            it.tradeInModelAndStorage
        }
}
