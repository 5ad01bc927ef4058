/*
 * Serializable blocking detail for a line: name and number may be null, and groups and warning
 * default to null when missing from decoded input.
 */
package com.valsaro.coredata.profile.blocking

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ProfileBlockingLineDetailResponse(
    val firstName: String?,
    val phoneNumber: String?,
    val groups: List<ProfileBlockingGroup>? = null,
    val warning: ProfileBlockingWarning? = null
) {
    companion object
}
