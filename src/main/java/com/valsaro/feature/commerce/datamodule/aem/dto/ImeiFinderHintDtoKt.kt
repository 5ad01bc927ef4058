/*
 * Converts the DTO into the domain model field by field, with no validation or transformation.
 */
@file:JvmName("ImeiFinderHintDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto

import com.valsaro.feature.commerce.domainmodule.aem.model.ImeiFinderHint

fun ImeiFinderHintDto.toModel() = ImeiFinderHint(
    termsLinkText = termsLinkText,
    termsLinkURL = termsLinkURL,
    termsText = termsText
)
