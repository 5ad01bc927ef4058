/*
 * Port-in labels whose value strings, not the entry names, hold the display text.
 */
package com.valsaro.giffen.core.analytics.fusion

enum class PortInType(val value: String) {
    NO_PORT_IN("No Port-In"),
    PORT_IN("Standard Port-In"),
}
