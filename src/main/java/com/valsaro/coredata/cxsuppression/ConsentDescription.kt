/*
 * Serializable text for one consent prompt: a paragraph, a link's text and URL, and a toggle's
 * name and description.
 */
package com.valsaro.coredata.cxsuppression

import kotlinx.serialization.Serializable

@Serializable
data class ConsentDescription(
    val paragraph1: String = "",
    val link1Text: String = "",
    val link1Url: String = "",
    val toggleName: String = "",
    val toggleDescription: String = "",
)
