/*
 * Two battery kinds, removable or fixed, with no extra data.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

enum class BatteryType {
    REMOVABLE,
    FIXED
}
