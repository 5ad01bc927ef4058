/*
 * Maps a decoded sort option to the domain SortOption, passing the value and selection flag by
 * position, so their order must match SortOption's constructor.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.plp

import com.valsaro.feature.commerce.domainmodule.aem.model.plp.SortOption

fun SortOptionDto.toModel(): SortOption {
    return SortOption(
        this.value,
        this.isSelected
    )
}
