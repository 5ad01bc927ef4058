/*
 * Holds serializable profile-blocking change data: an account-level flag plus its change details.
 */
package com.valsaro.coredata.profile.blocking

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ProfileBlockingServiceChanges(
    val accountLevel: Boolean,
    val changeDetails: ProfileBlockingChangeDetails
)
