/*
 * Serializable data holder pairing a status string with a message string.
 */
package com.valsaro.cardengine.datarepository.models.errors

import kotlinx.serialization.Serializable

@Serializable
data class CommonApiError(
    val status: String,
    val message: String
)
