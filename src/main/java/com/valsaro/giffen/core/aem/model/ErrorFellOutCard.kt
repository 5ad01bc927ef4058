/*
 * Serializable holder of two required, non-null strings, compareTitle and compareDesc.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorFellOutCard(
val compareTitle: String,
val compareDesc: String,
)
