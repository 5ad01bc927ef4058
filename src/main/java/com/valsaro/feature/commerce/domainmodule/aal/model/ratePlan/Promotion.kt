/*
 * Holds one promotion's code, name and description; each field is nullable.
 */
package com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan

data class Promotion (

        val longDescription: String?,
        val promoId: String?,//Promotion code
        val promoName: String?//Promotion name
)
