package com.valsaro.giffen.core.identity.dto

import kotlinx.serialization.Serializable

/**
 * One acceptable identity document: its type code, its label for the dropdown, and the fields it
 * requires (an "issuingState" field means a state must be chosen).
 */
@Serializable
data class DocumentDetail(
    val identityDocumentType: String,
    val identityTypeLabel: String,
    val requiredFields: List<FieldType> = emptyList()
)
