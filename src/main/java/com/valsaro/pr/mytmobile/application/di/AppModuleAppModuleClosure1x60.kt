/*
 * Koin definition that builds an OnBoardingConfig from two dependencies taken from the resolving
 * scope.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.onboarding.config.OnBoardingConfig
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x60 : Lambda<OnBoardingConfig>(2), Function2<Scope, ParametersHolder, OnBoardingConfig> {
  public final override fun invoke(scope: Scope, parameters: ParametersHolder): OnBoardingConfig {
    // Both gets run left to right and must match the constructor's parameter order; if the scope
    // has no LoadConfigUseCase or AuthMode definition, resolution fails.
    return OnBoardingConfig(scope.get<LoadConfigUseCase>(), scope.get<AuthMode>())
  }
}
