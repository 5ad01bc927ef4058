/*
 * A serializable reply whose text and code are both nullable, so either may decode as null.
 */
package com.valsaro.logrecorder.services.dabsplunk

import kotlinx.serialization.Serializable

@Serializable
data class CollectEventsResponse(val text: String?, val code: Int?)
