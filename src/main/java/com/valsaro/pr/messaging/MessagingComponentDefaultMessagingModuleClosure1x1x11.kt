/*
 * Builds an LpSdeHandler from the SDE sender and logger resolved in the scope.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.internal.LpSdeHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Registers [LpSdeHandler] component in Koin. */
internal object MessagingComponentDefaultMessagingModuleClosure1x1x11 :
    Function2<Scope, @ParameterName(name = "it") ParametersHolder, LpSdeHandler> {
    /**
     * Each argument's type is inferred from the constructor parameter, so a missing definition
     * makes get throw when this runs.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): LpSdeHandler =
        LpSdeHandler(
            sdeSender = scope.get(),
            logger = scope.get(),
        )
}
