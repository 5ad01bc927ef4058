/*
 * Copies a suggestion DTO's expression and highlighted value into the domain Suggestion, with no
 * defaulting or transformation of either field.
 */
package com.valsaro.coredata.search

import com.valsaro.coredata.search.dto.suggestions.SuggestionDto
import com.valsaro.coredata.search.model.Suggestion
import com.valsaro.coredata.utils.Mapper

object SuggestionMapper : Mapper<SuggestionDto, Suggestion> {

    override fun map(input: SuggestionDto) = Suggestion(
        expression = input.expression,
        highlighted = input.highlighted
    )
}
