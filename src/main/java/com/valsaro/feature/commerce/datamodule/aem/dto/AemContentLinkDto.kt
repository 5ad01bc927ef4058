/*
 * Serializable link DTO with link text, display text and URL, mapped onto the domain
 * AemContentLink.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto

import com.valsaro.feature.commerce.domainmodule.aem.model.AemContentLink
import kotlinx.serialization.Serializable

@Serializable
data class AemContentLinkDto(
    val linkText: String,
    val text: String,
    val url: String,
)

/**
 * Arguments are positional, so their order must match AemContentLink's constructor parameters.
 */
fun AemContentLinkDto.toModel(): AemContentLink = AemContentLink(
    linkText,
    text,
    url,
)
