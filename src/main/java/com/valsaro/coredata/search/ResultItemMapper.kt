/*
 * Sends each result item DTO to the mapper for its subtype and returns null for unknown items.
 */
package com.valsaro.coredata.search

import com.valsaro.coredata.search.dto.search.ResultItemDto
import com.valsaro.coredata.search.model.ResultItem
import com.valsaro.coredata.utils.Mapper

object ResultItemMapper : Mapper<ResultItemDto, ResultItem?> {

    override fun map(input: ResultItemDto) = when (input) {
        is ResultItemDto.ArticleDto -> ArticleItemMapper.map(input)
        is ResultItemDto.SellableDto -> SellableItemMapper.map(input)
        is ResultItemDto.UnknownItemDto -> null
    }
}
