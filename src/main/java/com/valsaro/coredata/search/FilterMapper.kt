/*
 * Converts a filter DTO into the domain Filter, keeping id and value and mapping each entry of its
 * values through FilterValueMapper.
 */
package com.valsaro.coredata.search

import com.valsaro.coredata.search.dto.search.FilterDto
import com.valsaro.coredata.search.model.Filter
import com.valsaro.coredata.utils.Mapper

object FilterMapper : Mapper<FilterDto, Filter> {

    override fun map(input: FilterDto) = Filter(
        id = input.id,
        value = input.value,
        values = input.values
            .orEmpty()
            .map { FilterValueMapper.map(it) }
            .toMutableList()
    )
}
