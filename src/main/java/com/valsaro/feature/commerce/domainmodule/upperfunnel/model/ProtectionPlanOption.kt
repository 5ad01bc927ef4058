/*
 * Models a user's protection plan state as a closed set of serializable, parcelable options, each
 * with a display name. The two states not yet in P360 also carry an upgrade flag, which
 * updateEnrollment replaces, while the P360 state passes through unchanged.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@StabilityInferred(parameters = 1)
@Parcelize
sealed class ProtectionPlanOption : Parcelable {
    abstract val menuName: String
    sealed class UpgradeableToP360 : ProtectionPlanOption() {
        abstract val upgradeToP360: Boolean
    }

    /**
     * isEnrolled is passed as the first constructor argument, so it sets upgradeToP360, and
     * menuName falls back to its default. For example, EnrolledInBasicProtection(false) keeps its
     * default label, and CurrentlyEnrolledInP360 reaches else and is returned as is.
     */
    fun updateEnrollment(isEnrolled: Boolean): ProtectionPlanOption =
        when (this) {
            is NotCurrentlyEnrolled -> NotCurrentlyEnrolled(isEnrolled)
            is EnrolledInBasicProtection -> EnrolledInBasicProtection(isEnrolled)
            else -> this
        }

    @Serializable
    @Parcelize
    @StabilityInferred(parameters = 1)
    data class EnrolledInBasicProtection(
        override val upgradeToP360: Boolean = true,
        override val menuName: String = "Enrolled In Basic Protection"
    ) : UpgradeableToP360()

    @Serializable
    @Parcelize
    @StabilityInferred(parameters = 1)
    data class NotCurrentlyEnrolled(
        override val upgradeToP360: Boolean = true,
        override val menuName: String = "Not Currently Enrolled"
    ) : UpgradeableToP360()

    @Serializable
    @StabilityInferred(parameters = 1)
    object CurrentlyEnrolledInP360 : ProtectionPlanOption() {
        /**
         * This getter has no backing field, so the object stores no state of its own.
         */
        override val menuName: String
            get() = "Currently Enrolled In P360"
    }
}
