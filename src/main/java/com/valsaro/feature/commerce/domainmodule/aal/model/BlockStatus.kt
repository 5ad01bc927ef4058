/*
 * Holds one block status string as a kotlinx-serializable object, nested inside
 * DeviceCompatibility.
 */
package com.valsaro.feature.commerce.domainmodule.aal.model

import kotlinx.serialization.Serializable

@Serializable
data class BlockStatus(
    val blockStatus: String
)
