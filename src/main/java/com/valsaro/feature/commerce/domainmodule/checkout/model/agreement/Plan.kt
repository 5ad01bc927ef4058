/*
 * Ties a list of ItemAgreement entries to one installmentPlanId; the list may be empty.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.agreement

data class Plan(val installmentPlanId: String, val items: List<ItemAgreement>)
