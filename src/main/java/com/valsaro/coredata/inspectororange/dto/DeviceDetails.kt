/*
 * Serializable holder for device data with a nested Eligibility; every property is nullable, so a
 * JSON null in any field decodes to null rather than failing.
 */
package com.valsaro.coredata.inspectororange.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeviceDetails(val eid: String?,
                         val eligibility: Eligibility?,
                         val image: String?,
                         val imei: String?,
                         val manufacturer: String?,
                         val name: String?)
