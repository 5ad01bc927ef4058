/*
 * Serializable update request: context and serviceChanges have no defaults and are not nullable,
 * so decoding fails unless both are present.
 */
package com.valsaro.coredata.profile.blocking

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ProfileBlockingLineDetailUpdateRequest(
    val context: String,
    val serviceChanges: ProfileBlockingServiceChanges
) {
    companion object
}
