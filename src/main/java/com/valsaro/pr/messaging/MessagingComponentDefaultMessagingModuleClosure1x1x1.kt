/*
 * Builds the shared logger by wrapping the MsdkClient fetched from the scope with a fixed tag
 * string; the parameters holder is ignored.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.utils.Logger
import com.valsaro.pr.messaging.utils.TmoLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Registers [Logger] component in Koin. */
internal object MessagingComponentDefaultMessagingModuleClosure1x1x1 :
    Function2<Scope, @ParameterName(name = "it") ParametersHolder, Logger> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Logger =
        TmoLogger("MSDK", scope.get<MsdkClient>())
}
