/*
 * Serializable request of four optional strings; each defaults to null, so decoding tolerates
 * missing fields.
 */
package com.valsaro.coredata.orchestrator.idp.model

import kotlinx.serialization.Serializable

@Serializable
data class IDPPurchaseRequest(
    val action: String?=null,
    val changeType:String?=null,
    val effectiveDate:String?=null,
    val soc:String?=null
)
