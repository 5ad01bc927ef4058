/*
 * Records one onboarding flow's state; every field has a default, and a missing completedTime
 * takes the current clock time.
 */
package com.valsaro.cardengine.coredata.onboarding

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class OnboardingFlow(
    val id: String = "",
    val cta: String? = null,
    val version: String = "1.0",
    val completed: Boolean = false,
    val completedTime: Long = System.currentTimeMillis(),
)
