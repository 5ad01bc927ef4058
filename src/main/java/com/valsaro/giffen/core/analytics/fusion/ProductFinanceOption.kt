/*
 * Finance options identified only by entry name, with no separate value string.
 */
package com.valsaro.giffen.core.analytics.fusion

enum class ProductFinanceOption {
    MRC,
    RECURRING,
    FRP,
}
