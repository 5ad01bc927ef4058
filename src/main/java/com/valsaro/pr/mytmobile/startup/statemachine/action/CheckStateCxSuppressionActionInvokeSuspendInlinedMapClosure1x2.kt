/*
 * Turns a flow of rules-and-features pairs back into a flow of rules results by collecting it
 * through FeaturesMappingCollector.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.cxsuppression.SuppressionRules
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

//Mapping the rules and features pair to RepositoryResult<SuppressionRules, CommonApiError>
class CheckStateCxSuppressionActionInvokeSuspendInlinedMapClosure1x2(
    private val flow: Flow<Pair<RepositoryResult<SuppressionRules, CommonApiError>, RepositoryResult<Features, CommonApiError>>>,
    private val suppression: CheckStateCxSuppression
) : Flow<RepositoryResult<SuppressionRules, CommonApiError>> {
    /**
     * That collector sets suppression.isMetaEnabledHeimdall from each pair's features side before
     * it emits the rules side, so any downstream collector already sees the updated flag.
     */
    override suspend fun collect(collector: FlowCollector<RepositoryResult<SuppressionRules, CommonApiError>>) {
        flow.collect(FeaturesMappingCollector(collector, suppression))
    }
}
