/*
 * Builds an AuthorizationTokenValidator, which needs no dependencies.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.utils.AuthorizationTokenValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessagingComponentDefaultMessagingModuleClosure1x1x18 :
    Function2<Scope, @ParameterName(name = "it") ParametersHolder, AuthorizationTokenValidator> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): AuthorizationTokenValidator {
        // Neither the scope nor the parameters are read, so each call simply constructs a new
        // validator.
        return AuthorizationTokenValidator()
    }
}
