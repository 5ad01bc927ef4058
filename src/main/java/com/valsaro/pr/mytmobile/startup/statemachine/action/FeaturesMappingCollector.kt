/*
 * Reduces the features half of each rules-and-features pair to one Boolean stored on the shared
 * CheckStateCxSuppression, then emits the rules half downstream unchanged.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.cxsuppression.SuppressionRules
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

// Sets isMetaEnabledHeimdall from the features result and passes on the rules result
class FeaturesMappingCollector(
    private val collector: FlowCollector<RepositoryResult<SuppressionRules, CommonApiError>>,
    private val suppression: CheckStateCxSuppression
) :
    FlowCollector<Pair<RepositoryResult<SuppressionRules, CommonApiError>, RepositoryResult<Features, CommonApiError>>> {
    override suspend fun emit(value: Pair<RepositoryResult<SuppressionRules, CommonApiError>, RepositoryResult<Features, CommonApiError>>) {

        // This when is used as a value with no else branch, so it covers exactly the two
        // RepositoryResult cases.
        val successFeatures = when (value.second) {
            is RepositoryResult.Error -> {
                TmoLog.e("<StartUp>  CheckStateSuppression -> features - got error: ${(value.second as RepositoryResult.Error<CommonApiError>).errorBody}")
                // Any features error turns Meta SDK tracking off.
                false
            }

            is RepositoryResult.Success -> {
                TmoLog.d("<StartUp>  CheckStateSuppression -> features - got success: ${value.second}")
                // The chain yields null if the cast fails, or if the data or the META_SDK_TRACKING
                // lookup is null.
                val featureSuccess =
                    (value.second as? RepositoryResult.Success<Features>)?.data?.getFeatureFlag(Features.FeatureFlagName.META_SDK_TRACKING)
                // Only the ON action gives true; a missing flag (null == ON is false) or any other
                // action gives false.
                featureSuccess?.action == FeatureFlag.Action.ON
            }
        }

        // This is written before the emit below, so whoever handles the rules result reads the
        // flag from the same pair.
        suppression.isMetaEnabledHeimdall = successFeatures
        TmoLog.d("<StartUp>  CheckStateSuppression -> features - META_SDK_TRACKING: ${suppression.isMetaEnabledHeimdall}")

        // value.first is forwarded whatever the features outcome was, so a rules error still
        // reaches the collector.
        collector.emit(value.first)

    }
}
