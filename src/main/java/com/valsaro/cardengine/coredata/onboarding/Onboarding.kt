/*
 * Wraps the decoded flow list under the "onboarding_flows" key; a missing key decodes as an empty
 * list.
 */
package com.valsaro.cardengine.coredata.onboarding

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Onboarding(
    @SerialName("onboarding_flows")
    val onboardingFlows: List<OnboardingFlow> = emptyList(),
)
