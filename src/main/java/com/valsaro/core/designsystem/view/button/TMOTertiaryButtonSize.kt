package com.valsaro.core.designsystem.view.button

/**
 * Supported tertiary button sizes.
 *
 */
enum class TMOTertiaryButtonSize {
    /**
     * Constant order sets ordinal and compareTo, so adding a size between these shifts both.
     */
    SMALL,
    LARGE,
}
