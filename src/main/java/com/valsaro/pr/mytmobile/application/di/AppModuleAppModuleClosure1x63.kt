/*
 * Koin definition that creates an UnauthFeature around the LoadConfigUseCase found in the scope,
 * the same binding the config definitions in 1x60, 1x61 and 1x62 also resolve.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.unauth.UnauthFeature
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x63 : Lambda<UnauthFeature>(2), Function2<Scope, ParametersHolder, UnauthFeature> {
  public final override fun invoke(scope: Scope, parameters: ParametersHolder): UnauthFeature {
    return UnauthFeature(scope.get<LoadConfigUseCase>())
  }
}
