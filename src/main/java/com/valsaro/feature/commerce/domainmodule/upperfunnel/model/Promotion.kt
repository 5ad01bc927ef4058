/*
 * Holds one promotion's id, name, description, total savings and recurring credit amount and term,
 * all as strings.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

data class Promotion(
    val id: String,
    val name: String,
    val description: String,
    val totalSavings: String,
    val recurringCreditsAmount: String,
    val recurringCreditsTerm: String,
) {
}
