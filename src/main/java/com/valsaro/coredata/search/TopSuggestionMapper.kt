/*
 * Copies each field of a top suggestion DTO into a TopSuggestion model one to one, with no
 * conversion or defaults. TopSuggestionSearchMapper calls it for every entry in a response's
 * results.
 */
package com.valsaro.coredata.search

import com.valsaro.coredata.search.dto.suggestions.TopSuggestionDto
import com.valsaro.coredata.search.model.TopSuggestion
import com.valsaro.coredata.utils.Mapper

internal object TopSuggestionMapper :
    Mapper<TopSuggestionDto, TopSuggestion> {
    override fun map(input: TopSuggestionDto): TopSuggestion {
        // Values, including nulls, pass through unchanged, so any change to the DTO or model
        // fields must be matched here.
        return TopSuggestion(
            category = input.category,
            cta = input.cta,
            title = input.title,
            header = input.header,
            image = input.image,
            description = input.description,
            documentType = input.documentType,
            type = input.type,
            documentUriHash = input.documentUriHash,
            source = input.source,
            percentScore = input.percentScore,
        )
    }
}
