/*
 * Two cases: the device is in hand, or anything else.
 */
package com.valsaro.coredata.inspectororange.model

enum class DeviceIs {
    IN_HANDS,
    OTHER
}
