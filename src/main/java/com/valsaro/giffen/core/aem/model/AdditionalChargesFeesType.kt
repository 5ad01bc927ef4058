/*
 * Holds one fees record as a serializable data class with a subheading, its price, and six
 * numbered label and value text fields.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each key as optional and input
 * missing any of them still decodes.
 */
@Serializable
data class AdditionalChargesFeesType(
    val _path: String? = null,
    val _variation: String? = null,
    val feesLabel1: String? = null,
    val feesLabel2: String? = null,
    val feesLabel3: String? = null,
    val feesLabel4: String? = null,
    val feesLabel5: String? = null,
    val feesLabel6: String? = null,
    val feesTypeSubheading: String? = null,
    val feesTypeSubheadingPrice: String? = null,
    val feesValue1: String? = null,
    val feesValue2: String? = null,
    val feesValue3: String? = null,
    val feesValue4: String? = null,
    val feesValue5: String? = null,
    val feesValue6: String? = null
)
