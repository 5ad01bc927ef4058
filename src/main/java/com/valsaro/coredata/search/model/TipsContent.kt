/*
 * Serializable tips block with a header and text items; neither has a default, so decoding fails
 * if either key is absent.
 */
package com.valsaro.coredata.search.model

import kotlinx.serialization.Serializable

@Serializable
data class TipsContent(
    val header: String,
    val items : List<String>
)
