/*
 * Serializable error detail whose optional definition text becomes null when the field is absent.
 */
package com.valsaro.coredata.repcallback.dto

import kotlinx.serialization.Serializable

@Serializable
data class ErrorDetailDto(
    val definition: String? = null
)
