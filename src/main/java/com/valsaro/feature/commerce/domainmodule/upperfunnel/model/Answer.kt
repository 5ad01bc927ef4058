/*
 * Serializable answer with a name and script; neither field may be null when decoding.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
data class Answer(val answerName: String, val answerScript: String)
