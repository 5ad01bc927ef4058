/*
 * Koin definition that assembles a CardEngineConfig from the scope's LoadConfigUseCase, AuthMode
 * and Gson, passed in that positional order.
 */
package com.valsaro.pr.mytmobile.application.di

import com.google.gson.Gson
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.home.config.CardEngineConfig
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x61 : Lambda<CardEngineConfig>(2), Function2<Scope, ParametersHolder, CardEngineConfig> {
  public final override fun invoke(scope: Scope, parameters: ParametersHolder): CardEngineConfig {
    // A Gson binding must be registered alongside the config bindings, otherwise resolution fails
    // before the constructor runs.
    return CardEngineConfig(scope.get<LoadConfigUseCase>(), scope.get<AuthMode>(), scope.get<Gson>())
  }
}
