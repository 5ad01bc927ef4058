/*
 * Holds the agreement response and maps its parts to domain models. DocumentDetailDto.toModel
 * converts each attachment through AttachmentDto.toModel and keeps their order.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import com.valsaro.feature.commerce.domainmodule.checkout.model.agreement.Attachment
import com.valsaro.feature.commerce.domainmodule.checkout.model.agreement.DocumentDetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * documentDetails has no default, so JSON without that key fails to deserialize.
 */
@Serializable
data class AgreementResponseDto(
    @SerialName("documentDetails")
    val documentDetails: List<DocumentDetailDto>
)

/**
 * Converts [AttachmentDto] to the domain model [Attachment].
 */
internal fun AttachmentDto.toModel(): Attachment {
    return Attachment(
        content = this.content, typeCode = this.typeCode
    )
}

/**
 * Converts [DocumentDetailDto] to the domain model [DocumentDetail].
 */
internal fun DocumentDetailDto.toModel(): DocumentDetail {
    // An empty attachments list maps to an empty list.
    return DocumentDetail(
        agreementId = this.agreementId,
        attachments = this.attachments.map { it.toModel() },
        documentType = this.documentType
    )
}
