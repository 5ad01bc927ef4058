/*
 * A single serializable event string, sent to Splunk in collectEvents requests.
 */
package com.valsaro.logrecorder.services.dabsplunk

import kotlinx.serialization.Serializable

@Serializable
data class LogEvent(
    val event: String
)
