/*
 * Exposes the scope's LpMessagingEvents object under the MessagingEvents type without building a
 * new one.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.conversation.MessagingEvents
import com.valsaro.pr.messaging.internal.LpMessagingEvents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Registers [MessagingEvents] component in Koin. */
internal object MessagingComponentDefaultMessagingModuleClosure1x1x13 :
    Function2<Scope, @ParameterName(name = "it") ParametersHolder, MessagingEvents> {
    /**
     * The cast is checked at run time and throws ClassCastException if LpMessagingEvents does not
     * implement MessagingEvents.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): MessagingEvents =
        scope.get<LpMessagingEvents>() as MessagingEvents
}
