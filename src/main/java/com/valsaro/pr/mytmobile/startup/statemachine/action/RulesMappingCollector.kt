/*
 * Records each rules result on the shared suppression and then forwards it unchanged.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.cxsuppression.SuppressionRules
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

class RulesMappingCollector(
    private val collector: FlowCollector<RepositoryResult<SuppressionRules, CommonApiError>>,
    private val suppression: CheckStateCxSuppression
) : FlowCollector<RepositoryResult<SuppressionRules, CommonApiError>> {
    override suspend fun emit(value: RepositoryResult<SuppressionRules, CommonApiError>) {
        // This is stored before emitting, so the value is kept even if downstream collection
        // throws; CheckStateCxSuppressionActionClosure1x4 later passes this field to
        // collectSuppressionRulesResponse.
        suppression.suppressionRules = value
        collector.emit(value)
    }
}
