/*
 * Turns the app's own TmoContentProvider component on or off at startup according to the
 * content-sharing flag in the loaded configuration. The action launches a coroutine on the state
 * machine's scope, so it returns before the setting changes. Inside that coroutine it resolves the
 * Android Context through Koin, asks contentProviderState for the target state, and applies it
 * through PackageManager.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.VisibleForTesting
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.contentprovider.TmoContentProvider
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class InitContentSharing : StartUpAction(), KoinComponent {
    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        stateMachine.coroutineScope.launch {
            val context:Context by this@InitContentSharing.inject()
            // The component name pairs this app's package, taken from the context, with the
            // provider's fully qualified class name, so only this app's provider is toggled.
            val ctxName = ComponentName(context, TmoContentProvider::class.java.name)
            val packageManager = context.packageManager

            // figure out if the GET Content Provider should be enabled
            // based on the configuration data
            val contentProviderState = contentProviderState()

            // enable or disable the GET Content Provider accordingly
            packageManager.setComponentEnabledSetting(
                ctxName,
                contentProviderState,
                PackageManager.DONT_KILL_APP,
            )
        }
    }

    /**
     * Suspends while the configuration loads. A true contentSharing.enabled gives the explicit
     * ENABLED state and false gives DISABLED. The DEFAULT state is never returned, so the
     * manifest's declared default is overridden in both cases.
     */
    @VisibleForTesting
    suspend fun contentProviderState(): Int {
        val loadConfigUseCase: LoadConfigUseCase by inject()
        val config = loadConfigUseCase()
        return if (config.contentSharing.enabled) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        } else {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }
    }

    override val name: String
        get() = "Initialize Content Sharing"
}
