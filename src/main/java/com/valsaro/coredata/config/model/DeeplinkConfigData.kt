/*
 * Serializable wrapper around one required map of string keys to string values.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class DeeplinkConfigData(
  val legacyDeeplinkMap: Map<String, String>
)
