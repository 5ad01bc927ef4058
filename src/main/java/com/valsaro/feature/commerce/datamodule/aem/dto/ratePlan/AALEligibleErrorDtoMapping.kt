@file:JvmName("AALEligibleErrorDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.ratePlan

import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.AALEligibleError
import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.CTAItem

/**
 * Mapper: Data Layer → Domain Layer
 *
 * Converts the DTO (AALEligibleErrorDto) into the domain-level
 * model (AALEligibleError).
 *
 * cta list is converted to CTAItem model list (empty if null)
 */


fun AALEligibleErrorDto.toModel(): AALEligibleError =
        AALEligibleError(
                code = code,
                message = message,
                description = description,
                cta = cta?.map { it.toModel() } ?: emptyList()
        )

/**
 * Maps field by field with no null handling; CTAItem receives ctaTitle, ctaAction and buttonType
 * exactly as the DTO holds them. Used by AALEligibleErrorDto.toModel for each cta entry.
 */
fun CTAItemDto.toModel(): CTAItem =
        CTAItem(
                ctaTitle = ctaTitle,
                ctaAction = ctaAction,
                buttonType = buttonType
        )
