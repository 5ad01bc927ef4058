/*
 * Enumerates cart action codes, each holding its own name as value.
 */
package com.valsaro.giffen.core.cart.cartdetail

enum class ActionCode(val value: String) {
    ADD("ADD"),
    REMOVE("REMOVE"),
    NA("NA")

}
