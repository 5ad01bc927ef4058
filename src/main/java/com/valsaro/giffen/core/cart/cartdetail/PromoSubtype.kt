package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each constant carries its wire string; FMVRDC, FMVREBATE and FREESHIPPING differ from their
 * names by hyphens, so they are decoded by their serial names.
 */
@Serializable
enum class PromoSubtype(val value: String) {
    INSTANT("INSTANT"),

    RECURRING("RECURRING"),

    BOGO("BOGO"),

    LOGO("LOGO"),

    PLAN("PLAN"),

    TRADEIN("TRADEIN"),

    @SerialName("FMV-RDC")
    FMVRDC("FMV-RDC"),

    @SerialName("FMV-REBATE")
    FMVREBATE("FMV-REBATE"),

    REBATE("REBATE"),

    PORTIN("PORTIN"),

    SHIPPING("SHIPPING"),

    @SerialName("FREE-SHIPPING")
    FREESHIPPING("FREE-SHIPPING")
}
