/*
 * Serializable pairing of Conditions with an enable flag; a missing flag decodes as false.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class ShareCondition(
    val conditions: Conditions,
    val enable: Boolean = false
)
