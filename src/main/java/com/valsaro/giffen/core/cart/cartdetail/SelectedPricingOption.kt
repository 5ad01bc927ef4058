/*
 * Enumerates pricing options, each carrying a string value identical to its constant name.
 */
package com.valsaro.giffen.core.cart.cartdetail

enum class SelectedPricingOption(val value: String) {
    FULL("FULL"),
    EIP("EIP"),
    JOD("JOD")
}
