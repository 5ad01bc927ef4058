/*
 * Serializable prospect attributes; both fields accept null, yet default Json decoding still
 * expects each key.
 */
package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable

@Serializable
data class ProspectAttributes(val trialTmoMsisdn: String?, val eligibilityId: String?)
