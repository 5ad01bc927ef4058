/*
 * Collects Plan entries into FinanicalEstimates; the type permits an empty plans list.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.agreement

data class FinanicalEstimates(val plans: List<Plan>)
