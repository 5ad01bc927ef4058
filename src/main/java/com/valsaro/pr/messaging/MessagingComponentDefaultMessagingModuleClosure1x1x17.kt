/*
 * Builds MessagingAnalytics with only the scope's logger as its dependency, ignoring the
 * parameters.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.analytics.MessagingAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessagingComponentDefaultMessagingModuleClosure1x1x17 :
    Function2<Scope, @ParameterName(name = "it") ParametersHolder, MessagingAnalytics> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): MessagingAnalytics {
        // The logger's type is inferred from the constructor parameter.
        return MessagingAnalytics(
            logger = scope.get(),
        )
    }
}
