/*
 * Holds display data for one plan feature; every field is nullable and may be absent.
 */
package com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan

data class ProductFeature (
        val code: String?,
        val description: String?,
        val displayStatus: String?,
        val iconUrl: String?,
        val name: String?,
        val sortOrder: Int?
)
