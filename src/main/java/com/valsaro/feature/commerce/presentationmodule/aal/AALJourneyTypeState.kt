package com.valsaro.feature.commerce.presentationmodule.aal

/**
 * Holds the current state used to determine which journey (eSIM or pSIM) to launch.
 *
 * @property launchJourneyType The journey type to be launched, defaulting to [AALJourneyType.ESIM].
 */
data class AALJourneyTypeState(
    val launchJourneyType: AALJourneyType = AALJourneyType.ESIM
)
