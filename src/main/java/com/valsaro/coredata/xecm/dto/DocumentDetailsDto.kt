/*
 * Serializable document type and identifier pair; both lack defaults, so decoding requires each.
 */
package com.valsaro.coredata.xecm.dto

import kotlinx.serialization.Serializable

@Serializable
data class DocumentDetailsDto(
    val documentType: String,
    val documentId: String
)
