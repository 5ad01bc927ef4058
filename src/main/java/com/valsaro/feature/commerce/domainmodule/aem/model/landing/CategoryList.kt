/*
 * One category entry with an image URL, a name and a deeplink URL; none has a default, so decoding
 * fails if any field is missing.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.landing

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class CategoryList(
    val imageUrl: String,
    val name: String,
    val deeplinkUrl: String
)
