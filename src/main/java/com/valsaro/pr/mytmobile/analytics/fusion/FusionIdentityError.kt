/*
 * Identity failure kinds, each carrying a human-readable message in its value.
 */
package com.valsaro.pr.mytmobile.analytics.fusion

enum class FusionIdentityError(val value: String) {
    COMBINED_KEY_MISMATCH("Combined key mismatch"),
    SIM_AUTH_FAILED("SIM auth failed"),
    SIM_AUTH_NOT_AVAILABLE("SIM auth not available")
}
