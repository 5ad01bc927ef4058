/*
 * Holds one port identifier string as a serializable data value.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import kotlinx.serialization.Serializable

/**
 * The serialized field name is the property name, portId.
 */
@Serializable
data class PortInCompatibilityChecker(
    val portId: String
)
