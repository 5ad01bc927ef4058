package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.sharedpreferences.ChromePreferences
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.apigee.ApigeeToken
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction

import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Removes the authentication tokens and flush related data from the database.
 *
 * Authentication tokens need to be removed as they are no longer valid at this time.
 * Related data must also be removed to avoid reusing stale data.
 *
 * @param isSuperFlush if, true the whole database is removed. Otherwise tries to delete the
 * base data (like auth related endpoints, etc.)
 */
class FlushCache(val isSuperFlush: Boolean = false) : StartUpAction(), KoinComponent {
    override val name: String = "Flushing caches"

    private val dataStore: DataStore by inject()
    private val loginManager: LoginManager by inject()

    override fun action(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext
    ) {
        // Login state and tokens are dropped synchronously, before the database work is launched,
        // so nothing can reuse them while the flush runs.
        loginManager.dispose()

        ApigeeToken.discard()
        ChromePreferences().removeChromeConfiguration()

        // we need to inform the app that we already executed all operations
        stateMachine.coroutineScope.launch {
            TmoLog.w("<StartUp> Clearing cache...")
            if (isSuperFlush) {
                DebugSettingsPreferences().apply {
                    resetAppEnvConfigurationData()
                    setIsAppEnvUpdated(false)
                }
                // Super flush drops the whole database, so the environment configuration is reset
                // first and marked as not updated, to avoid keeping a setting that points at
                // cleared data.
                dataStore.clearDatabase()
            } else {
                // Partial flush only removes entities whose names start with "AUTH". Other cached
                // data is kept.
                dataStore.deleteEntitiesByNameStartsLike("AUTH")
            }
        }.invokeOnCompletion {
            TmoLog.d("<StartUp> Cache clear completed.")
            stateMachine.reportEvent(BusEvent("startup.event.cache.cleared"))
        }
    }
}
