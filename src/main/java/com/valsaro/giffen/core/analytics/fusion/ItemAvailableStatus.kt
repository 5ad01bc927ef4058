/*
 * Single-state availability status that has no value property, so only the entry name identifies
 * it.
 */
package com.valsaro.giffen.core.analytics.fusion

enum class ItemAvailableStatus {
    AVAILABLE,
}
