/*
 * Bridges the callback-based Experience Cloud ID lookup to a suspended coroutine: the received ID
 * is logged, stored on Analytics, then used to resume the waiting continuation.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.fusioncontract.protocols.IExperienceCloudIdCallback
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.Analytics
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ExperienceCloudIdCallback(
    private val continuation: Continuation<String>
) : IExperienceCloudIdCallback {
    override fun setExperienceCloudId(experienceCloudId: String?) {
        TmoLog.d("<Fusion> get experienceCloudId succeed, experienceCloudId: $experienceCloudId")
        Analytics.experienceCloudId = experienceCloudId
        // A null ID is stored as null but resumes the caller with an empty string.
        continuation.resume(experienceCloudId ?: "")
    }
}
