/*
 * Holds one Savings value; as a data class, equality compares only that value.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class Transform(val savings: Savings)
