/*
 * Groups a document's Attachment list under its agreementId and documentType; data class equality
 * compares all three fields.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.agreement

data class DocumentDetail(
    val agreementId: String,
    val attachments: List<Attachment>,
    val documentType: String)
