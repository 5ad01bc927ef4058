/*
 * Holds seven non-null strings as a data class; one property maps to a differently named JSON key.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

import com.squareup.moshi.Json

data class EnterSIMContent(
    val eyebrowHeader: String,
    val header: String,
    @Json(name = "moreWaysLabel") val helpButton: String,
    val hintText: String,
    val errorText: String,
    val helperText: String,
    val primaryButton: String
)
