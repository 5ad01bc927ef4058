/*
 * Koin definition that builds the NativePageDeeplinkHandler from configuration, feature flags, a
 * ChromeManager and the AuthMode, all resolved from the scope.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.chrome.ChromeManager
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.deeplink.handler.NativePageDeeplinkHandler
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x7 : Lambda<NativePageDeeplinkHandler>(2), Function2<Scope, ParametersHolder, NativePageDeeplinkHandler> {
  public final override fun invoke(scope: Scope, parameters: ParametersHolder): NativePageDeeplinkHandler {
    // Dependencies are passed by position in constructor order, so any reordering here must match
    // the NativePageDeeplinkHandler constructor; resolution fails if any of the four bindings is
    // missing.
    return NativePageDeeplinkHandler(scope.get<LoadConfigUseCase>(), scope.get<GetFeaturesUseCase>(),
        scope.get<ChromeManager>(), scope.get<AuthMode>())
  }
}
