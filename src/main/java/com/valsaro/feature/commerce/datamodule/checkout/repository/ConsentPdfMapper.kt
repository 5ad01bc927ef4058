/*
 * Wraps ConsentPdfDto.toModel in a function object so it can be passed as a mapper, as
 * ConsentPdfRepositoryImpl does with toDataResult.
 */
package com.valsaro.feature.commerce.datamodule.checkout.repository

import com.valsaro.feature.commerce.datamodule.aem.dto.ConsentPdfDto
import com.valsaro.feature.commerce.datamodule.aem.dto.toModel
import com.valsaro.feature.commerce.domainmodule.aem.model.ConsentPdf

internal object ConsentPdfMapper : (ConsentPdfDto) -> ConsentPdf {
    override fun invoke(it: ConsentPdfDto): ConsentPdf {
        return it.toModel()
    }
}
