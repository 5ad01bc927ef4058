/*
 * Serializable document record that ties an agreement id and document type to its attachment list;
 * no field accepts null.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class DocumentDetailDto(
    val agreementId: String,
    val attachments: List<AttachmentDto>,
    val documentType: String,
)
