/*
 * Copies a suggestion category DTO's id and value into the domain SuggestionCategory unchanged;
 * unlike SearchCategoryMapper it carries no count.
 */
package com.valsaro.coredata.search

import com.valsaro.coredata.search.dto.suggestions.SuggestionCategoryDto
import com.valsaro.coredata.search.model.SuggestionCategory
import com.valsaro.coredata.utils.Mapper

object SuggestionCategoryMapper : Mapper<SuggestionCategoryDto, SuggestionCategory> {

    override fun map(input: SuggestionCategoryDto) = SuggestionCategory(
        id = input.id,
        value = input.value
    )
}
