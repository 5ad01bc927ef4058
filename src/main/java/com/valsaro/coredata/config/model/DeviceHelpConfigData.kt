/*
 * Serializable pair of required integers; no range or unit checks happen here.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceHelpConfigData(
  val networkTestLimitTimes: Int,
  val networkTestLimitDuration: Int
)
