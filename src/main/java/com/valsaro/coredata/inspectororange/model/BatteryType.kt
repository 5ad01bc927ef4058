/*
 * Two battery kinds, removable or fixed, and nothing else.
 */
package com.valsaro.coredata.inspectororange.model

enum class BatteryType {
    REMOVABLE,
    FIXED
}
