/*
 * Carries a contact's first and last name from a response.
 */
package com.valsaro.feature.commerce.datamodule.lineupgrade.dto.response

import kotlinx.serialization.Serializable

/**
 * Both name fields accept JSON null values.
 */
@Serializable
data class ContactDto(
    val firstName: String?,
    val lastName: String?
)
