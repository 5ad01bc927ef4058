package com.valsaro.feature.commerce.presentationmodule.navigation

/**
 * Modes in which the commerce feature can be launched.
 * */
enum class CommerceLaunchMode(val mode:String) {
    UPGRADE("upgrade"),
    AAL("aal"),
    PLP("plp"),
    CART("cart"),
    SHOP("shopnative"),
    VIP("vip");

    companion object {
        /**
         * START is a plain string constant kept apart from the mode values.
         */
        val START = "Start"
    }
}
