/*
 * Groups future, monthly and today savings; all three are required, none nullable.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class Savings(
    val future: SavingsFuture,
    val monthly: SavingsMonthly,
    val today: SavingsToday
)
