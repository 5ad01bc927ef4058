package com.valsaro.giffen.core.cart.cartdetail

enum class Availability(val value: String) {
    AVAILABLE("AVAILABLE"),
    BACKORDER("BACKORDER"),
    /**
     * PREORDER's value is hyphenated, so it differs from the constant name; match on value, not
     * name.
     */
    PREORDER("PRE-ORDER")

}
