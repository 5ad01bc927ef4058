/*
 * Bundles an index, a source and one LogTags value with a list of LogEvent entries.
 */
package com.valsaro.logrecorder.services.dabsplunk

import kotlinx.serialization.Serializable

@Serializable
data class CollectEventsRequest(
    val index: String,
    val source: String,
    val tags: LogTags,
    val events: List<LogEvent>
)
