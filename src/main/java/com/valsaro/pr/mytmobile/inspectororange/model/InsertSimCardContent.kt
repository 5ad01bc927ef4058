/*
 * Carries the text for an insert-SIM screen, where helpImage is the only optional value.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

import com.squareup.moshi.Json

data class InsertSimCardContent(
    val eyebrowHeader: String,
    val header: String,
    val description: String,
    @Json(name = "howToInsertSimLabel") val helpHeader: String,
    @Json(name = "fixedBatteryLabel") val helpLink1: String,
    @Json(name = "removableBatteryLabel") val helpLink2: String,
    val helpImage: String?,
    val primaryButton: String,
)
