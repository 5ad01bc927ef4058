/*
 * Holds a title label and its category entries; kotlinx.serialization can decode it, and
 * @Immutable tells Compose that instances never change.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.landing

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class Categories(
    val titleLabel: String,
    val categoryList: List<CategoryList>
)
