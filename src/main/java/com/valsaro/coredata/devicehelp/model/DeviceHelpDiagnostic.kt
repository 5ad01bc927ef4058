/*
 * Serializable pair of a device health test and a fix; when input omits either field, decoding
 * builds a default instance.
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceHelpDiagnostic(val deviceHealthTest: DeviceHealthTest = DeviceHealthTest(), val fix: Fix = Fix())
