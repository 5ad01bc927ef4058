package com.valsaro.giffen.core.line.model

import kotlinx.serialization.Serializable

/**
 * A bring-your-own-device (BYOD) line: the customer's own phone goes onto a plan.
 */
@Serializable
data class ByodLine(
    val lineId: String,
    val lineCounter: Int,
    /** Name of the customer's own phone. */
    val phoneModel: String? = null,
    val isPrimary: Boolean,
    val simIntent: String? = null,
    val planOfferFamilyId: String,
    val planDisplayName: String,
    val contactDetails: ContactDetails? = null,
    val portInIntent: PortInIntent,
    val portInDetails: PortInDetails? = null,
)
