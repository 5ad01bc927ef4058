package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

/**
 * Pairs each of the two checkbox states with a lowercase string value.
 */
enum class CheckedState(val value: String) {
    CHECKED("checked"),
    UNCHECKED("unchecked")
}
