package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.DataOptions
import kotlinx.serialization.Serializable

/**
 * The data option chosen for a cart plan; every field is required.
 */
@Serializable
data class DataOptionsDto(
    val default: Boolean,
    val description: String,
    val displayName: String,
    val label: String,
    val soc: String,
)

fun DataOptionsDto.toModel() = DataOptions(
    default = default,
    description = description,
    displayName = displayName,
    label = label,
    soc = soc,
)
