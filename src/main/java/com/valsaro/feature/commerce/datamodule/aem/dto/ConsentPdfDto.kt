/*
 * Deserializes a payload carrying one consent PDF string and maps it to the ConsentPdf model.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto

import com.valsaro.feature.commerce.domainmodule.aem.model.ConsentPdf
import kotlinx.serialization.Serializable

@Serializable
class ConsentPdfDto(
    val consentPDF: String,
)

fun ConsentPdfDto.toModel() = ConsentPdf(
    consentPDF,
)
