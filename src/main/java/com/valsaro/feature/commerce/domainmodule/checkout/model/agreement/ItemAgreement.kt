/*
 * Pairs an item's description text with its skuCode as one non-null value.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.agreement

data class ItemAgreement(val description: String, val skuCode: String)
