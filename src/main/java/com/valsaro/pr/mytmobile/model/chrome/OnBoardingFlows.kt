/*
 * One onboarding flow by id; completedTime defaults to creation time in epoch milliseconds.
 */
package com.valsaro.pr.mytmobile.model.chrome

data class OnBoardingFlows(
        val id: String,
        val completed: Boolean = false,
        val completedTime: Long = System.currentTimeMillis(),
        val version: String = "1.0",
        val cta : String? = null
)
