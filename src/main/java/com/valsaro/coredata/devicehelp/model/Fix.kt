/*
 * Serializable fix record; if decoded input omits id, success or parameters, they take empty
 * strings or default parameters.
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

@Serializable
data class Fix(
    val id: String = "",
    val success: String = "",
    val fixParameters: FixParameters = FixParameters()
) {
    companion object;
}
