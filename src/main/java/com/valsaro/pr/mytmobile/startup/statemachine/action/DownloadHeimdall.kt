/*
 * Startup step that runs GetFeaturesUseCase on the state machine's coroutine scope and turns its
 * outcome into bus events reported back to the machine. action returns at once, and the events
 * arrive later from the coroutine. An Error result or an exception thrown by the flow reports the
 * failed event, and a Success reports the complete event. Every emitted item reports one event.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 1)
class DownloadHeimdall : StartUpAction(), KoinComponent {
    override val name: String
        get() = "Download Heimdall"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        // inject only creates a lazy holder, so the use case is resolved when value is read inside
        // the coroutine.
        val getFeaturesUseCaseObject = inject<GetFeaturesUseCase>()
        stateMachine.coroutineScope.launch {
            getFeaturesUseCaseObject.value
                .invoke(TmoFirebasePerformance.ApiHeimdall.DOWNLOAD_HEIMDALL)
                .catch {
                    TmoLog.d("<StartUp> fetch Heimdall features exception catch: $it")
                    stateMachine.reportEvent(BusEvent("startup.event.dowload_heimdall_failed"))
                }
                .collect {
                    when (it) {
                        is RepositoryResult.Error -> {
                            TmoLog.d("<StartUp> fetch Heimdall error: $it.apiError.message")
                            stateMachine.reportEvent(BusEvent("startup.event.dowload_heimdall_failed"))
                        }
                        is RepositoryResult.Success -> {
                            TmoLog.d("<StartUp> fetch Heimdall success: ${it.data}")
                            stateMachine.reportEvent(BusEvent("startup.event.download_heimdall_complete"))
                        }
                    }
                }
        }
    }

}
