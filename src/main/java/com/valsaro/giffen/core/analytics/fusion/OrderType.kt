/*
 * Order type labels where the PSIM entry carries a readable description in value.
 */
package com.valsaro.giffen.core.analytics.fusion

enum class OrderType(val value: String) {
    PSIM("Activation: No Trade-In"),
}
