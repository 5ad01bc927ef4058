/*
 * Joins one suppression rules result and one features result into a Pair, in the shape of the
 * transform that a combine-style operator takes, so that a later stage can read both together.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.cxsuppression.SuppressionRules
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog

// Pairs the suppression rules result with the features result
internal class CheckStateCxSuppressionActionClosure1x3 :
    suspend (RepositoryResult<SuppressionRules, CommonApiError>, RepositoryResult<Features, CommonApiError>) -> Pair<RepositoryResult<SuppressionRules, CommonApiError>, RepositoryResult<Features, CommonApiError>> {

    override suspend operator fun invoke(
        result: RepositoryResult<SuppressionRules, CommonApiError>,
        result2: RepositoryResult<Features, CommonApiError>
    ): Pair<RepositoryResult<SuppressionRules, CommonApiError>, RepositoryResult<Features, CommonApiError>> {
        TmoLog.d("<StartUp>  CheckStateSuppression -> features - got success: $result2")
        // Neither result is inspected or changed here; FeaturesMappingCollector later reads second
        // for the feature flag and passes first on.
        return result to result2
    }
}
