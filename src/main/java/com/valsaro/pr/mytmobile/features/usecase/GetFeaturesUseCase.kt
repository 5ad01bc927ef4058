/*
 * Fetches features from the Heimdall repository, using the analytics Experience Cloud id as the
 * visitor id. Each overload returns a cold Flow whose work runs on Dispatchers.IO once it is
 * collected. Both invoke overloads send the fetch through the requestHelper held by this instance.
 * One overload picks out a single feature and turns an Error into null, while the other emits the
 * raw RepositoryResult. The source argument only appears in log output.
 */
package com.valsaro.pr.mytmobile.features.usecase

import com.valsaro.core.common.concurrency.ConcurrentRequestHelper
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.Feature
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.coredata.heimdall.model.FeaturesRequest
import com.valsaro.datarepository.heimdall.HeimdallRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.AnalyticsSDK
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetFeaturesUseCase(
    private val heimdallRepository: HeimdallRepository,
    private val analyticsSDK: AnalyticsSDK,
    private val requestHelper: ConcurrentRequestHelper<RepositoryResult<Features, CommonApiError>> = ConcurrentRequestHelper(),
) {
    suspend operator fun invoke(
        source: TmoFirebasePerformance.ApiHeimdall,
        featureName: Features.FeatureName
    ) = flow<Feature?> {
        val featuresResult = requestHelper {
            heimdallRepository.getFeatures(
                FeaturesRequest(marketingCloudVisitorId = analyticsSDK.getExperienceCloudId())
            )
        }
        TmoLog.d("<Heimdall> source: $source, $featuresResult")
        if (featuresResult is RepositoryResult.Error) {
            TmoLog.e("<Heimdall> Error while reading heimdall feature flag with ErrorCode: ${featuresResult.errorCode}")
            emit(null)
        } else if (featuresResult is RepositoryResult.Success) {
            featuresResult.data.getFeature(featureName).also {
                TmoLog.d("<Heimdall> fetch heimdall feature success: $it")
                emit(it)
            }
        }
    }.flowOn(Dispatchers.IO)

    suspend operator fun invoke(
        source: TmoFirebasePerformance.ApiHeimdall,
    ) = flow {
        val featuresResult = requestHelper {
            heimdallRepository.getFeatures(
                FeaturesRequest(marketingCloudVisitorId = analyticsSDK.getExperienceCloudId())
            )
        }
        TmoLog.d("<Heimdall> source: $source, $featuresResult")
        // Errors are emitted unchanged, and the collector handles them.
        emit(featuresResult)
    }.flowOn(Dispatchers.IO)
}
