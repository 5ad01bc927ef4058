/*
 * Prepares and loads the DAT during startup and tells the state machine how it went. The action
 * runs in the state machine's coroutine scope. It first copies the AKA-off config flag into the
 * runtime variables. It then collects the DAT flow. A non-empty value is handed to DatHandler and
 * a success event is reported. An upstream error is broadcast as a failed event carrying error
 * data.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.dat.DatHandler
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.startup.statemachine.BusEventsStartup
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoadDat : StartUpAction(), KoinComponent {

    private val loadConfigUseCase: LoadConfigUseCase by inject()
    private val context: Context by inject()
    private val datRepository: DatRepository by inject()

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        // Launched so the action returns at once; the outcome arrives later as an event.
        stateMachine.coroutineScope.launch {
            // Awaited before the flow is collected, so the AKA flag is set before any DAT value is
            // handled.
            configureAkaDat()
            datRepository.getDatFlow().catch { error ->
                TmoLog.w("<StartUp> Unable to fetch DAT, and request not in progress. Show DAT_FAILED", error)
                // Only ASDKException supplies a code. When the message is null, the exception's
                // simple class name is used instead.
                val busEventData = when (error) {
                    is ASDKException -> BusEventsStartup.ErrorData(error.code, error.message ?: error::class.java.simpleName)
                    else -> BusEventsStartup.ErrorData(null, error.message ?: error::class.java.simpleName)
                }
                stateMachine.broadcastEvent(BusEvent("dat.event.dat.failed", busEventData))
            }
                .collect { value ->
                    if (value.isNotEmpty()){
                        // Empty emissions are skipped, so they trigger neither the handler nor an
                        // event.
                        TmoLog.d("<StartUp> Load DAT value received")
                        DatHandler.onLoadDatSuccessAction(context, value)
                        // Reported only after DatHandler has processed the value.
                        stateMachine.reportEvent(BusEvent("dat.event.dat.success"))
                    }
                }
        }
    }

    @VisibleForTesting
    suspend fun configureAkaDat() {
        val config = loadConfigUseCase.invoke()
        val isDatOff = config.tmoId.isAkaDatOff
        // A config with AKA DAT off marks the AKA token as already received.
        RunTimeVariables.getInstance().isAkaTokenReceived = isDatOff
        TmoLog.d("<Login> setting AKAOff for ASDK, isAKAOff is now set to: " + isDatOff)
    }

    override val name = "Load DAT"
}
