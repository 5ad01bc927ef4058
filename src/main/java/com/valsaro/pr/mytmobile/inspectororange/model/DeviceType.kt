/*
 * Maps device kinds to line-type strings. fromLineType reverses this by exact, case-sensitive
 * match, so "wearable" gives null.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

enum class DeviceType(val lineType: String) {
    WEARABLE("Wearable"),
    PHONE("Device");

    companion object {
        fun fromLineType(name: String): DeviceType? {
            return when (name) {
                "Wearable" -> WEARABLE
                "Device" -> PHONE
                else -> null
            }
        }
    }
}
