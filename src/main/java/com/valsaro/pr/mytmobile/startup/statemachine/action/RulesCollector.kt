/*
 * Acts as the end of the suppression rules flow. Every result it receives, success or error, goes
 * straight to CheckStateCxSuppression.collectSuppressionRulesResponse together with the state
 * machine, startup context and config it was built with, and nothing is emitted further.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.config.model.Config
import com.valsaro.coredata.cxsuppression.SuppressionRules
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import kotlinx.coroutines.flow.FlowCollector

class RulesCollector(
    private val suppression: CheckStateCxSuppression,
    private val stateMachine: InteractiveStateMachine,
    private val stateMachineContext: StartUpStateMachineContext,
    private val config: Config
) :
    FlowCollector<RepositoryResult<SuppressionRules, CommonApiError>> {

    /**
     * There is no filtering or deduplication here; if the flow emits twice, the response is
     * processed twice.
     */
    override suspend fun emit(value: RepositoryResult<SuppressionRules, CommonApiError>) {
        suppression.collectSuppressionRulesResponse(
            value, stateMachine, stateMachineContext, config
        )
    }

}
