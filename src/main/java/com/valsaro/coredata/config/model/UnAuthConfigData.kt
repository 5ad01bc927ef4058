/*
 * Serializable settings with a single enabled flag and no other fields.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class UnAuthConfigData(
    val enabled: Boolean
)
