/*
 * Serializable holder for the optional web allow-list section, null when absent.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.Serializable

@Serializable
data class AllowedListDto(
  val web: WebListConfigDataDto? = null,
)
