/*
 * Serializable, mutable holder for a count of network tests and the timestamp of the last one,
 * both zero by default.
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkTestRecord(
    var networkTestTimes: Int = 0,
    var networkTestLastTimestamp: Long = 0,
)
