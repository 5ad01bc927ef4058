package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.config.model.Config
import com.valsaro.coredata.cxsuppression.SuppressionRules
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import kotlinx.coroutines.flow.FlowCollector

// Handles a failure of the features flow by collecting the last known suppression rules
internal class CheckStateCxSuppressionActionClosure1x4(
    private val suppression: CheckStateCxSuppression,
    private val stateMachine: InteractiveStateMachine,
    private val stateMachineContext: StartUpStateMachineContext,
    private val config: Config
) : suspend (FlowCollector<Pair<RepositoryResult<SuppressionRules, CommonApiError>, RepositoryResult<Features, CommonApiError>>>, Throwable) -> Unit {

    /**
     * Catches failures of the combined flow. Nothing is emitted, and isMetaEnabledHeimdall is
     * set to false before the state decision is made.
     */
    override suspend operator fun invoke(
        collector: FlowCollector<Pair<RepositoryResult<SuppressionRules, CommonApiError>, RepositoryResult<Features, CommonApiError>>>,
        e: Throwable
    ) {
        TmoLog.e("<StartUp>  CheckStateSuppression -> features - got exception, set isMetaEnabledHeimdall: false")
        suppression.isMetaEnabledHeimdall = false

        // This uses the rules result that was last stored by RulesMappingCollector, so a features
        // failure still leads to a state decision. If no rules result was stored, whatever
        // suppressionRules holds is passed on.
        suppression.collectSuppressionRulesResponse(
            suppression.suppressionRules, stateMachine, stateMachineContext, config
        )

    }
}
