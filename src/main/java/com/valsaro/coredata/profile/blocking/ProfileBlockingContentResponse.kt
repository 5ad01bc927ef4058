/*
 * Holds three display strings for a blocking toggle: success, error and more-info link text, all
 * required when deserialized.
 */
package com.valsaro.coredata.profile.blocking

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ProfileBlockingContentResponse(
    val toggleSuccessMessage: String,
    val toggleErrorMessage: String,
    val moreInfoLinkText: String
)
