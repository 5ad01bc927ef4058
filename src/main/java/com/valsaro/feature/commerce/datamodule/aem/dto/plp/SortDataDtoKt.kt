/*
 * Converts a decoded sort section into the domain SortData, converting each option with
 * SortOptionDto.toModel and keeping their order.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.plp

import com.valsaro.feature.commerce.domainmodule.aem.model.plp.SortData

fun SortDataDto.toModel(): SortData {
    return SortData(
        title = this.title,
        options = this.options.map { it.toModel() }
    )
}
