/*
 * Hands the service endpoints from the loaded configuration to ApiUrlManager at startup. The work
 * runs in a coroutine launched on the state machine's scope, so action returns before the URLs are
 * set. Inside the coroutine, loading the config, then setApiServices, then the API key flow call
 * run strictly in that order.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.config.model.Endpoint
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class InitNetworkModule : StartUpAction(), KoinComponent {
    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        stateMachine.coroutineScope.launch {
            val loadConfigUseCase: LoadConfigUseCase by this@InitNetworkModule.inject()
            val apiUrlManager: ApiUrlManager by this@InitNetworkModule.inject()
            val config = loadConfigUseCase()
            apiUrlManager.setApiServices(config.services, config.tagServices, config)
            // This runs only after setApiServices has received the configuration, and its return
            // value is discarded.
            Endpoint.Configuration.getAPIKeyFlow()
        }
    }
    override val name: String
        get() = "Init Network Module"
}
