/*
 * Serializable response payload wrapping exactly one required documents response.
 */
package com.valsaro.coredata.xecm.dto

import kotlinx.serialization.Serializable

@Serializable
data class AgreementsResponseDto(
    val documentsResponse: DocumentsResponseDto,
)
