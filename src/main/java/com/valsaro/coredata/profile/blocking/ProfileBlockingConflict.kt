package com.valsaro.coredata.profile.blocking

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Model that defines a profile blocking Conflict
 *
 * @property code Code of the Conflict
 * @property name Name of the Conflict
 * @property description Description of the Conflict
 * @property sequenceNumber Sequence number of the Conflict
 * @property reasonCode Reason code string
 * @property message Human readable message string
 * @property cta Call to action string
 * @property ctaMessage CTA message string
 * @constructor Creates a ProfileBlockingConflict model
 */
@Keep
@Parcelize
@Serializable
data class ProfileBlockingConflict(
    val code: String,
    val description: String?,
    val name: String,
    val sequenceNumber: Int?,
    val reasonCode: String?,
    val message: String?,
    val cta: String?,
    val ctaMessage: String?
) : Parcelable {
    /**
     * The companion object is empty but still needed. Kotlin can only attach extension functions
     * such as ProfileBlockingConflict.create() to a companion that is declared, so removing it
     * breaks any such extensions.
     */
    companion object
}
