/*
 * Enumerates line kinds; each constant carries a string value identical to its own name.
 */
package com.valsaro.giffen.core.cart.cartdetail

enum class LineType(val value: String) {
    HANDSET("HANDSET"),
    TABLET("TABLET"),
    WEARABLE("WEARABLE"),
    IOT("IOT"),
    HOTSPOT("HOTSPOT"),
    ISP("ISP")
}
