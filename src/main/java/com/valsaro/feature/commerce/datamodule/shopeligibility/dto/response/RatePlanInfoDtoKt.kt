/*
 * Maps the deserialized rate plan details into the domain RatePlanInfo model; JvmName sets the
 * name of the Java facade class.
 */
@file:JvmName("RatePlanInfoDtoKt")

package com.valsaro.feature.commerce.datamodule.shopeligibility.dto.response

import com.valsaro.feature.commerce.domainmodule.shopeligibility.model.RatePlanInfo

/**
 * Copies all six fields unchanged, with no validation or conversion.
 */
fun RatePlanInfoDto.toModel() : RatePlanInfo = RatePlanInfo(
    defaultDataSoc = this.defaultDataSoc,
    ratePlanClassification = this.ratePlanClassification,
    ratePlanMaxLimit = this.ratePlanMaxLimit,
    ratePlanSoc = this.ratePlanSoc,
    taxInclusive = this.taxInclusive,
    saleStatus = this.saleStatus
)
