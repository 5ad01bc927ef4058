/*
 * Holds an icon, a title and the next-button text as one serializable value.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The pinned serial name keeps the serialized type name stable across class renames.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.ESimDeviceCompatible")
data class ESimDeviceCompatible(
    val icon : String,
    val title : String,
    val nextButtonText: String,
)
