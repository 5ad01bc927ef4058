/*
 * Creates an ExternalDeeplinkHandler for Koin and ignores caller parameters. It hands the handler
 * the GetRepCallNowUseCase resolved from the scope, which is the type
 * AppModuleAppModuleClosure1x79 builds.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases.GetRepCallNowUseCase
import com.valsaro.pr.mytmobile.deeplink.handler.ExternalDeeplinkHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x8 : Function2<Scope, ParametersHolder, ExternalDeeplinkHandler> {
    override fun invoke(scope: Scope, it: ParametersHolder): ExternalDeeplinkHandler {
        // The lookup is by type with no qualifier.
        return ExternalDeeplinkHandler(
                scope.get<GetRepCallNowUseCase>()
        ) }
}
