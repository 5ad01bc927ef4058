/*
 * Acts as an error handler for a suppression rules flow; its collector-plus-Throwable signature
 * has the shape of a handler for the kotlinx.coroutines catch operator. It logs the exception and
 * passes the rule type held in the startup context to
 * CheckStateCxSuppression.checkIfStateOrCxToUpdate, along with the state machine and config it was
 * built with.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.config.model.Config
import com.valsaro.coredata.cxsuppression.SuppressionRules
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import kotlinx.coroutines.flow.FlowCollector

// Handles a failure of the location rules flow by re-checking the state with the current rule type
internal class CheckStateCxSuppressionActionClosure1x1(
    private val suppression: CheckStateCxSuppression,
    private val stateMachineContext: StartUpStateMachineContext,
    private val stateMachine: InteractiveStateMachine,
    private val config: Config

) : suspend (FlowCollector<RepositoryResult<SuppressionRules, CommonApiError>>, Throwable) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<RepositoryResult<SuppressionRules, CommonApiError>>,
        e: Throwable
    ) {
        TmoLog.e("<StartUp>  CheckStateSuppression -> LocationRules - got exception: $e")
        // ruleType on the context may be null; the safe call then passes null as the rule type
        // instead of throwing.
        val snapshot = stateMachineContext.ruleType
        // The collector is not used, so nothing is emitted after the failure.
        suppression.checkIfStateOrCxToUpdate(snapshot?.ruleType, stateMachineContext, stateMachine, config = config)
    }
}
