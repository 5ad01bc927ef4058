/*
 * Builds an LpConversationTokenRequester from the scope's logger and a requester it creates
 * itself.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.connection.MessagingRequester
import com.valsaro.pr.messaging.internal.LpConversationTokenRequester
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Registers [LpConversationTokenRequester] component in Koin. */
internal object MessagingComponentDefaultMessagingModuleClosure1x1x16 :
    Function2<Scope, @ParameterName(name = "it") ParametersHolder, LpConversationTokenRequester> {
    /**
     * MessagingRequester is constructed directly rather than resolved, so every call gets a fresh
     * one and no Koin definition can swap it.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): LpConversationTokenRequester =
        LpConversationTokenRequester(
            logger = scope.get(),
            messagingRequester = MessagingRequester(),
        )
}
