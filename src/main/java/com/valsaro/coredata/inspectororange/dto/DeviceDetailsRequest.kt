/*
 * Serializable request carrying a required non-null subjectMsisdn and an imei that may be null.
 */
package com.valsaro.coredata.inspectororange.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeviceDetailsRequest(val subjectMsisdn: String,
                                val imei: String?)
