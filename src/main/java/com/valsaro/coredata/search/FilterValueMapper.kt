/*
 * Copies a filter value DTO into the domain FilterValue, keeping value, count, start and end
 * exactly as given.
 */
package com.valsaro.coredata.search

import com.valsaro.coredata.search.dto.search.FilterValueDto
import com.valsaro.coredata.search.model.FilterValue
import com.valsaro.coredata.utils.Mapper

object FilterValueMapper : Mapper<FilterValueDto, FilterValue> {

    override fun map(input: FilterValueDto) = FilterValue(
        value = input.value,
        count = input.count,
        start = input.start,
        end = input.end,
        selected = input.selected ?: false
    )
}
