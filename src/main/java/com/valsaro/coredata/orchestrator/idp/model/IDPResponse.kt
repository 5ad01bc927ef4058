/*
 * Serializable response with an optional DataPass list and two nullable flags, each null when
 * absent.
 */
package com.valsaro.coredata.orchestrator.idp.model

import kotlinx.serialization.Serializable

@Serializable
data class IDPResponse(
  val passList: List<DataPass>?=null,
  val isLocationEligible: Boolean?=null,
  val isInAppPurchaseEligible: Boolean?=null
)
