/*
 * Carries a list of DocumentDetail entries under the identificationDetails key for
 * kotlinx.serialization.
 */
package com.valsaro.giffen.core.identity.dto

import kotlinx.serialization.Serializable

@Serializable
data class IdentificationsResponseDto(val identificationDetails: List<DocumentDetail>)
