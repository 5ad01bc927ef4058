/*
 * Builds the chat SDK handler as an LpSdkHandler, taking its context, SDE handler, event flow,
 * logger and client from the scope.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.internal.ChatSdkHandler
import com.valsaro.pr.messaging.internal.LpSdkHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Registers [ChatSdkHandler] component in Koin. */
internal object MessagingComponentDefaultMessagingModuleClosure1x1x10 :
    Function2<Scope, @ParameterName(name = "it") ParametersHolder, ChatSdkHandler> {
    /**
     * Each call makes a new main-thread scope whose SupervisorJob keeps one failed child from
     * cancelling the others. androidContext throws if Koin started without one.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ChatSdkHandler =
        LpSdkHandler(
            context = scope.androidContext(),
            sdeHandler = scope.get(),
            eventFlow = scope.get(),
            logger = scope.get(),
            msdkClient = scope.get(),
            coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob()),
        )
}
