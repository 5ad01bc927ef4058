/*
 * Serializable reserve result pairing a nullable SimInfo with a non-null isStandalonePlan flag
 * that decoding requires.
 */
package com.valsaro.coredata.inspectororange.dto

import com.valsaro.coredata.inspectororange.model.SimInfo
import kotlinx.serialization.Serializable

@Serializable
data class ReserveResponse(
    val simInfo: SimInfo?,
    val isStandalonePlan: Boolean
)
