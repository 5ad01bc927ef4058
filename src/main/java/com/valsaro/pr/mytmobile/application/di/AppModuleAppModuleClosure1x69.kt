/*
 * Koin definition lambda that ignores both its scope and its parameters and returns a new
 * FeatureFlagConverter, which needs no dependencies.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.features.FeatureFlagConverter
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x69 : Lambda<FeatureFlagConverter>(2), Function2<Scope, ParametersHolder, FeatureFlagConverter> {
  public final override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureFlagConverter {
    return FeatureFlagConverter()
  }
}
