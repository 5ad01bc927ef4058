package com.valsaro.coredata.search.model

import kotlinx.serialization.Serializable

/**
 * Category
 *
 * @property id Unique identifier of category
 * @property value Value
 * @property count Number of search results returned
 */
@Serializable
data class Category(
   val id: String,
   val value: String,
   val count: Int
)
