/*
 * Serializable pair of independent boolean flags, manageCtaEnabled and reenrollCtaEnabled, encoded
 * and decoded together as one object.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class AutoPayConfigData(
    val manageCtaEnabled: Boolean,
    val reenrollCtaEnabled: Boolean
)
