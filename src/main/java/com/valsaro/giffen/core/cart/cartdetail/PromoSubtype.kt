package com.valsaro.giffen.core.cart.cartdetail

/**
 * Each constant carries its wire string; FMVRDC, FMVREBATE and FREESHIPPING differ from their
 * names by hyphens.
 */
enum class PromoSubtype(val value: String) {
    INSTANT("INSTANT"),

    RECURRING("RECURRING"),

    BOGO("BOGO"),

    LOGO("LOGO"),

    PLAN("PLAN"),

    TRADEIN("TRADEIN"),

    FMVRDC("FMV-RDC"),

    FMVREBATE("FMV-REBATE"),

    REBATE("REBATE"),

    PORTIN("PORTIN"),

    SHIPPING("SHIPPING"),

    FREESHIPPING("FREE-SHIPPING")
}
