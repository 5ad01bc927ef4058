/*
 * Serializable SIM swap submission naming the subject MSISDN and a nullable simeid.
 */
package com.valsaro.coredata.inspectororange.dto

import kotlinx.serialization.Serializable

@Serializable
data class SimSwapSubmitRequest(
    val subjectMsisdn: String,
    val simeid: String?
)
