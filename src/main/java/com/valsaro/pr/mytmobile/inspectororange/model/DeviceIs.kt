/*
 * Two values telling whether the device is in hands or other.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

enum class DeviceIs {
    IN_HANDS,
    OTHER
}
