/*
 * Serializable fix settings; enabled is false when decoded input omits it.
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

@Serializable
data class FixParameters(
    val enabled: Boolean = false
) {
    companion object;
}
