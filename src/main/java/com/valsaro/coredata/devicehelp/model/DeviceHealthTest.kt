/*
 * Serializable health test holding an id and Parameters, both defaulted when absent from input.
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

@Serializable
public data class DeviceHealthTest(
    val id: String = "",
    val parameters: Parameters = Parameters(),
) {
    public companion object;
}
