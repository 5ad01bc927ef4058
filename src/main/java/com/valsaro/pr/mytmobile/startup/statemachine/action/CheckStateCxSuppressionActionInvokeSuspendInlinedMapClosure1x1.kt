/*
 * Wraps an upstream rules flow and routes each value through RulesMappingCollector, which writes
 * it to suppression.suppressionRules before forwarding it.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.cxsuppression.SuppressionRules
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Stores each suppression rules result on the suppression before passing it on
class CheckStateCxSuppressionActionInvokeSuspendInlinedMapClosure1x1(
    private val flow: Flow<RepositoryResult<SuppressionRules, CommonApiError>>,
    private val suppression: CheckStateCxSuppression
) : Flow<RepositoryResult<SuppressionRules, CommonApiError>> {
    /**
     * Nothing is stored until this flow is collected, and each call to collect starts a new
     * collection of the upstream flow.
     */
    override suspend fun collect(collector: FlowCollector<RepositoryResult<SuppressionRules, CommonApiError>>) {
        flow.collect(RulesMappingCollector(collector, suppression))
    }
}
