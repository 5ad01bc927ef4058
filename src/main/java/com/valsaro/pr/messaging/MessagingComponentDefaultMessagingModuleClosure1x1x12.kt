/*
 * Builds LpMessagingEvents with the scope's logger and its own background coroutine scope.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.internal.LpMessagingEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Registers [LpMessagingEvents] component in Koin. Acts as [MessagingEvents]. */
internal object MessagingComponentDefaultMessagingModuleClosure1x1x12 :
    Function2<Scope, @ParameterName(name = "it") ParametersHolder, LpMessagingEvents> {
    /**
     * CoroutineScope adds a plain Job here, not a SupervisorJob, so one failing child cancels the
     * whole scope. Each call makes a fresh scope on Dispatchers.Default.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): LpMessagingEvents =
        LpMessagingEvents(
            logger = scope.get(),
            scope = CoroutineScope(Dispatchers.Default)
        )
}
