/*
 * Decides at startup whether cached data should be cleared and reports that choice to the state
 * machine as a bus event. An updated app version or a changed debug environment yields
 * "should_clear_cache". Any other case yields "should_not_clear_cache".
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.preferences.shared.AppConfigPreferences
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import org.koin.core.component.KoinComponent

class CheckShouldClearCache : StartUpAction(), KoinComponent {
    override val name get() = "Checking if should clear cache"

    override fun action(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext
    ) {
        // The version check runs first, so when both conditions hold only the version message is
        // logged. The event is the same either way.
        val event = when {
            AppConfigPreferences().isAppVersionUpdated() -> {
                TmoLog.d("<StartUp> App version updated. Clearing cache.")
                BusEvent("startup.event.should_clear_cache")
            }
            DebugSettingsPreferences().isAppEnvUpdated -> {
                TmoLog.d("<StartUp> App env updated. Clearing cache.")
                BusEvent("startup.event.should_clear_cache")
            }
            else -> BusEvent("startup.event.should_not_clear_cache")
        }
        // Exactly one event is reported on every call, synchronously within action.
        stateMachine.reportEvent(event)
    }
}
