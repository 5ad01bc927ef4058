/*
 * Serializable record of one selectable option: four nullable text fields plus a non-null flag
 * marking the default choice.
 */
package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.Serializable

@Serializable
data class DataOptions(
    val soc: String?,
    val displayName: String?,
    val label: String?,
    val description: String?,
    val default: Boolean
)
