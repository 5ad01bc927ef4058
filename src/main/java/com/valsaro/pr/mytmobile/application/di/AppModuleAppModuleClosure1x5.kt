/*
 * Koin factory that builds a NativeActionDeeplinkHandler from three dependencies resolved from the
 * same scope: the event bus, the redirect-permission use case and the login manager. It ignores
 * the parameters passed to it.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.mytmobile.deeplink.handler.NativeActionDeeplinkHandler
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.preauthentication.usecase.CallRedirectPermissionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x5 : (Scope, ParametersHolder) -> NativeActionDeeplinkHandler
{
    override fun invoke(scope: Scope, params: ParametersHolder): NativeActionDeeplinkHandler
    {
        val bus = scope.get<EventBus>(
            parameters = null,
            qualifier = null
        )
        val callRedirectPermissionUseCase = scope.get<CallRedirectPermissionUseCase>(
            parameters = null,
            qualifier = null
        )
        val loginManager = scope.get<LoginManager>(
            parameters = null,
            qualifier = null
        )
        // The constructor takes the login manager before the permission use case, which is the
        // reverse of the order in which they are resolved above, so keep the named locals matched
        // to their positions here.
        return NativeActionDeeplinkHandler(bus, loginManager, callRedirectPermissionUseCase)
    }
}
