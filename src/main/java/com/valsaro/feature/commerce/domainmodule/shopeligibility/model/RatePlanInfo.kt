/*
 * Immutable value holder for a rate plan's codes, classification, numeric limit, tax flag and sale
 * status.
 */
package com.valsaro.feature.commerce.domainmodule.shopeligibility.model

data class RatePlanInfo(
    val defaultDataSoc: String,
    val ratePlanClassification: String,
    val ratePlanMaxLimit: Int,
    val ratePlanSoc: String,
    val taxInclusive: Boolean,
    val saleStatus: String
)
