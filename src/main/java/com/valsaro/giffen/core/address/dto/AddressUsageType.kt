/*
 * Lists the roles an address can play, such as shipping, billing or E911.
 */
package com.valsaro.giffen.core.address.dto

enum class AddressUsageType {
    E911,
    SHIPPING,
    BILLING,
    PPU,
    STORE,
    USER,
    PAYMENT
}
