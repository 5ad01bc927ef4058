/*
 * Converts an article search result DTO into the domain Article model by copying each of its eight
 * fields one to one. Nothing is defaulted, checked or transformed, so any value in the DTO reaches
 * the model as it is; ResultItemMapper calls this for article items.
 */
package com.valsaro.coredata.search

import com.valsaro.coredata.search.dto.search.ResultItemDto
import com.valsaro.coredata.search.model.ResultItem
import com.valsaro.coredata.utils.Mapper

object ArticleItemMapper : Mapper<ResultItemDto.ArticleDto, ResultItem.Article> {

    override fun map(input: ResultItemDto.ArticleDto) = ResultItem.Article(
        category = input.category,
        cta = input.cta,
        title = input.title,
        description = input.description,
        image = input.image,
        documentType = input.documentType,
        documentUriHash = input.documentUriHash,
        source = input.source
    )
}
