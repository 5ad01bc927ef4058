/*
 * Holds eight non-null strings for kotlinx.serialization; decoding fails if any field is missing,
 * since none has a default value.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

@Serializable
data class NeedHelpScorecard (
    val title: String,
    val description:String,
    val instructionsText: String,
    val instructionsLink: String,
    val seeFAQTitle: String,
    val seeFAQText: String,
    val seeFAQLink: String,
    val backAppHomeText: String,
)
