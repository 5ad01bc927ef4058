package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.fusioncore.TmoAnalyticsProvider
import kotlin.coroutines.Continuation

// Asks the provider for the Experience Cloud ID; the callback resumes the given continuation.
internal class FusionRepositoryImplFetchAdobeExperienceCloudIdClosure2x1x1(
    private val continuation: Continuation<String>
) : suspend (TmoAnalyticsProvider) -> Unit {
    /**
     * Returns as soon as the request is made. The caller stays suspended until the callback
     * resumes the continuation.
     */
    override suspend fun invoke(provider: TmoAnalyticsProvider) {
        provider.fetchAdobeExperienceCloudId(ExperienceCloudIdCallback(continuation))
    }
}
