/*
 * Pairs an icon string with a description as one serializable value.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is pinned, so renaming or moving the class leaves its serialized type name
 * unchanged.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.DeviceCompatible")
data class DeviceCompatible(
    val icon : String,
    val description : String
)
