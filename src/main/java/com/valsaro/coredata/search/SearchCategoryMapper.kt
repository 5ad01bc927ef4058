/*
 * Converts a search category DTO into the domain Category, keeping id and value unchanged.
 */
package com.valsaro.coredata.search

import com.valsaro.coredata.search.dto.search.CategoryDto
import com.valsaro.coredata.search.model.Category
import com.valsaro.coredata.utils.Mapper

object SearchCategoryMapper : Mapper<CategoryDto, Category> {

    override fun map(input: CategoryDto) = Category(
        id = input.id,
        value = input.value,
        count = input.count ?: 0
    )
}
