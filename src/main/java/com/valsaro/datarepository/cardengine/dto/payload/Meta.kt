/*
 * Serializable payload metadata whose two strings, lastKnown and source, must both be present when
 * decoded.
 */
package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable

@Serializable
data class Meta(val lastKnown: String,
                val source: String)
