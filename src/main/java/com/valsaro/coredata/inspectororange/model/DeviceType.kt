/*
 * Maps each device kind to its line-type label and back.
 */
package com.valsaro.coredata.inspectororange.model

enum class DeviceType(val lineType: String) {
    WEARABLE("Wearable"),
    PHONE("Device");

    companion object {
        /**
         * Case-sensitive exact match, so "device" or any unknown label returns null.
         */
        fun fromLineType(name: String): DeviceType? {
            return when (name) {
                "Device" -> PHONE
                "Wearable" -> WEARABLE
                else -> null
            }
        }
    }
}
