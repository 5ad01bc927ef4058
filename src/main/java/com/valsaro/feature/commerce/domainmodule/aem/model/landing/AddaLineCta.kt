/*
 * Three strings decoded together by kotlinx.serialization; none has a default, so decoding fails
 * if any is missing.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.landing

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class AddaLineCta(
    val addaLineHeader: String,
    val addaLineDescription: String,
    val addaLineThumbnail: String,
)
