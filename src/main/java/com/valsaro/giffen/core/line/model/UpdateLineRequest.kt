/*
 * Carries the fields of a line update request as a kotlinx serializable data class.
 */
package com.valsaro.giffen.core.line.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires simType and portInIntent; the other fields default to null, and contactInfo is
 * read and written under the key "contactDetails".
 */
@Serializable
data class UpdateLineRequest(
    @SerialName("contactDetails") val contactInfo: ContactInfo? = null,
    val newNumber: String? = null,
    val contactAddress: AddressWithTypes? = null,
    val phoneModel: String? = null,
    val simType: String,
    val portInIntent: PortInIntent,
    val portInDetails: PortInDetails? = null
)
