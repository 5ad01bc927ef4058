/*
 * Converts a sort criteria DTO into the domain SortCriteria, keeping id and value as given.
 */
package com.valsaro.coredata.search

import com.valsaro.coredata.search.dto.search.SortCriteriaDto
import com.valsaro.coredata.search.model.SortCriteria
import com.valsaro.coredata.utils.Mapper

object SortCriteriaMapper : Mapper<SortCriteriaDto, SortCriteria> {

    override fun map(input: SortCriteriaDto) = SortCriteria(
        id = input.id,
        value = input.value,
        selected = input.selected ?: false
    )
}
