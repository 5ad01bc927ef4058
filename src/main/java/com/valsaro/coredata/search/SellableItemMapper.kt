/*
 * Converts a sellable search result DTO into the domain Sellable, copying price, rating and the
 * other fields one to one and mapping each color swatch through ColorSwatchMapper.
 */
package com.valsaro.coredata.search

import com.valsaro.coredata.search.dto.search.ResultItemDto
import com.valsaro.coredata.search.model.ResultItem
import com.valsaro.coredata.utils.Mapper

object SellableItemMapper : Mapper<ResultItemDto.SellableDto, ResultItem.Sellable> {

    override fun map(input: ResultItemDto.SellableDto) = ResultItem.Sellable(
        category = input.category,
        cta = input.cta,
        title = input.title,
        header = input.header,
        image = input.image,
        price = input.price,
        rating = input.rating,
        ratingsCount = input.ratingsCount,
        documentUriHash = input.documentUriHash,
        source = input.source,
        colorSwatches = input.colorSwatches
            .orEmpty()
            .map { ColorSwatchMapper.map(it) }
    )
}
