/*
 * Builds the token resolver as an LpTokenResolver, wired to a requester, client and logger from
 * the scope and to its own IO coroutine scope.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.conversation.TokenResolver
import com.valsaro.pr.messaging.internal.LpTokenResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Registers [LpTokenResolver] component in Koin. Acts as [TokenResolver]. */
internal object MessagingComponentDefaultMessagingModuleClosure1x1x15 :
    Function2<Scope, @ParameterName(name = "it") ParametersHolder, TokenResolver> {
    /**
     * Callers see only TokenResolver. Each call creates a new IO scope whose SupervisorJob stops
     * one failed child from cancelling its siblings.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): TokenResolver =
        LpTokenResolver(
            requester = scope.get(),
            msdkClient = scope.get(),
            logger = scope.get(),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        )
}
