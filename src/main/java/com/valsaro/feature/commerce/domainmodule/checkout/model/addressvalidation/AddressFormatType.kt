/*
 * Lists the address format kinds as plain constants, including NONE.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation

enum class AddressFormatType {
    STREET,
    RURALROUTE,
    HWY,
    S,
    H,
    R,
    F,
    G,
    NONE
}
