/*
 * Wraps onboarding flows under the JSON key onboarding_flows, defaulting to an empty list.
 */
package com.valsaro.pr.mytmobile.model.chrome

import com.google.gson.annotations.SerializedName

data class OnBoarding(@SerializedName("onboarding_flows") val onboardingFlows: List<OnBoardingFlows> = ArrayList()
)
