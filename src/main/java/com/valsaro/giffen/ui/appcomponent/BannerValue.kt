package com.valsaro.giffen.ui.appcomponent

/**
 * Possible values of [BannerState].
 */
enum class BannerValue {
    /**
     * The banner is visible
     */
    Expanded,

    /**
     * The banner is not visible
     */
    Hidden
}
