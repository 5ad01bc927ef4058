/*
 * Serializable record of one product feature; every field is nullable, so explicit JSON nulls
 * decode without error.
 */
package com.valsaro.feature.commerce.datamodule.aal.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProductFeatureDto(
    val code : String?,
    val description : String?,
    val displayStatus : String?,
    val iconUrl : String?,
    val name : String?,
    val sortOrder : Int?
)
