/*
 * Assembles TmoNotificationBusEventListener, resolving four dependencies at once and wrapping
 * MessagingManager and AuthMode in Kotlin lazy holders.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.notifications.TmoNotificationBusEventListener
import com.valsaro.pr.mytmobile.notifications.TmoNotificationManager
import com.valsaro.pr.mytmobile.message.MessagingManager
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object AppModuleAppModuleClosure1x26 :
    Function2<Scope, ParametersHolder, TmoNotificationBusEventListener> {
    /**
     * The two lazy blocks keep a reference to scope and call get only on the first read of their
     * value, so building the listener does not resolve MessagingManager or AuthMode, and a missing
     * definition for either throws at that first read instead.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = TmoNotificationBusEventListener(
        scope.get<EventBus>(),
        scope.get<LoginManager>(),
        lazy { scope.get<MessagingManager>() },
        scope.get<TmoNotificationManager>(),
        scope.get<AsyncFusionReporter>(),
        lazy { scope.get<AuthMode>() }
    )
}
