/*
 * Builds an LpSdeSender from the Android context and the scope's logger, ignoring parameters.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.internal.LpSdeSender
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Registers [LpSdeSender] component in Koin. */
internal object MessagingComponentDefaultMessagingModuleClosure1x1x14 :
    Function2<Scope, @ParameterName(name = "it") ParametersHolder, LpSdeSender> {
    /**
     * androidContext throws when Koin was started without an Android context, so this must run
     * after that setup.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): LpSdeSender =
        LpSdeSender(
            context = scope.androidContext(),
            logger = scope.get(),
        )
}
