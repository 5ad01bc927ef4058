/*
 * Holds a subjectMsisdn, simeid, SimType and lineType together as one data class that
 * kotlinx.serialization can encode and decode.
 */
package com.valsaro.coredata.inspectororange.dto

import com.valsaro.coredata.inspectororange.model.SimType
import kotlinx.serialization.Serializable

@Serializable
data class ReserveSimRequest(
    val subjectMsisdn: String,
    val simeid: String,
    val simType: SimType,
    val lineType: String,
)
