/*
 * Wraps the conversion of one selected-filter DTO into its domain model in a function object, so
 * it can be passed to code that expects a plain function.
 */
package com.valsaro.feature.commerce.datamodule.plp.repository

import com.valsaro.feature.commerce.datamodule.plp.dto.response.SelectedFilterItemsDto
import com.valsaro.feature.commerce.datamodule.plp.dto.response.toModel
import com.valsaro.feature.commerce.domainmodule.plp.model.SelectedFilterItems

internal object ProductListRepositoryImplGetSelectedFilterItems2 :
    (SelectedFilterItemsDto) -> SelectedFilterItems {
    override operator fun invoke(it: SelectedFilterItemsDto): SelectedFilterItems {
        // Delegates fully to the imported toModel extension and adds no checks of its own.
        return it.toModel()
    }
}
