/*
 * Koin definition lambda that builds a SearchFeatureConfig whose only dependency, a
 * LoadConfigUseCase, comes from the calling scope; any parameters passed at injection time are
 * discarded.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.search.uimodel.SearchFeatureConfig
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x62 : Lambda<SearchFeatureConfig>(2), Function2<Scope, ParametersHolder, SearchFeatureConfig> {
  public final override fun invoke(scope: Scope, parameters: ParametersHolder): SearchFeatureConfig {
    return SearchFeatureConfig(scope.get<LoadConfigUseCase>())
  }
}
