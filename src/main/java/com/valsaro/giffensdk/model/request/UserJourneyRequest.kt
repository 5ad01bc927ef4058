package com.valsaro.giffensdk.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing a user's journey through the app.
 *
 * Pairs a page ID with the user it belongs to.
 *
 * @property pageID The ID of the page.
 * @property userId The identifier of the user.
 */
@JsonClass(generateAdapter = true)
data class UserJourneyRequest(
    @Json(name = "pageID") val pageID: String = "",
    @Json(name = "userId") var userId: String = "",
)
