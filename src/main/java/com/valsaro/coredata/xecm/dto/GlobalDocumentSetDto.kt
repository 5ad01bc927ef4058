package com.valsaro.coredata.xecm.dto

import kotlinx.serialization.Serializable

/**
 * GlobalDocumentSetDto: Aggregates documents for a single request.
 * @param transactionId Id of the transaction.
 * @param econsentTimeStamp Timestamp of the e-consent.
 * @param documents List of documents being packaged for the request
 */
@Serializable
data class GlobalDocumentSetDto (
    val transactionId: String,
    val econsentTimeStamp: String,
    val documents: List<DocumentDto>? = null,
    val presentmentLink: Boolean = false,
    val returnHtml: Boolean = false,
    val returnPdf: Boolean = false
)
