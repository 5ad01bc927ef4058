package com.valsaro.coredata.config.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys still decode; templateId reads the template_id key.
 */
@Serializable
data class CeCtaPayloadData(
    /**
     * The style of the CTA layout.
     */
    val style: String? = null,

    /**
     * Title of the call to action.
     */
    val title: String? = null,

    @SerialName("template_id")
    /**
     * The template ID to be used for the call to action.
     */
    val templateId: String? = null
)
