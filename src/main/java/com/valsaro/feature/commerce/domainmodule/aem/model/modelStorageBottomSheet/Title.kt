/*
 * Wraps one label so list entries serialize as objects with a title field.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.modelStorageBottomSheet

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class Title(
    val title: String
)
