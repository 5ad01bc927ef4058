/*
 * Serializable availability states whose value string matches the name each is serialized under.
 */
package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Availability(val value: String) {
    AVAILABLE("AVAILABLE"),
    BACKORDER("BACKORDER"),
    /**
     * Needed because the hyphenated form cannot be a Kotlin constant name.
     */
    @SerialName("PRE-ORDER")
    PREORDER("PRE-ORDER")

}
