/*
 * Fixed set of six address categories; reordering entries changes their ordinals.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.profile

enum class AddressType {
    SHIPPING,
    BILLING,
    PAYMENT,
    E911,
    PPU,
    STORE
}
