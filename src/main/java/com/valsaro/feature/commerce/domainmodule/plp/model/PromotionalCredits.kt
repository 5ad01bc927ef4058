/*
 * Holds promotional credit values for kotlinx.serialization, where every property is nullable and
 * defaults to null when missing.
 */
package com.valsaro.feature.commerce.domainmodule.plp.model

import kotlinx.serialization.Serializable

@Serializable
data class PromotionalCredits(
    var amount: Double? = null,

    var display: String? = null,

    var recurringAmount: Double? = null,

    var recurringAmountDisplay: String? = null,

    var contractTerm: Int? = null,

    var creditType: String? = null
)
