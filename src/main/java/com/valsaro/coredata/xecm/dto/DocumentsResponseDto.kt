/*
 * Serializable response pairing a list of document details with one consent identifier.
 */
package com.valsaro.coredata.xecm.dto

import kotlinx.serialization.Serializable

@Serializable
data class DocumentsResponseDto(val documentDetails: List<DocumentDetailsDto>, val consentId: String)
