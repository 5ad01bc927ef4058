/*
 * Converts the ineligibility response into its domain model; JvmName sets the name of the Java
 * facade class.
 */
@file:JvmName("IneligibilityErrorsDtoKt")

package com.valsaro.feature.commerce.datamodule.shopeligibility.dto.response

import com.valsaro.feature.commerce.domainmodule.shopeligibility.model.IneligibilityErrors

/**
 * Fields pass through unchanged, so a null ineligibilityTypes stays null.
 */
fun IneligibilityErrorsDto.toModel(): IneligibilityErrors = IneligibilityErrors(
    code = this.code,
    ineligibilityTypes = this.ineligibilityTypes,
)
