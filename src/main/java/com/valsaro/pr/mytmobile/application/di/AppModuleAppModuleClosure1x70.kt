/*
 * Koin definition lambda that returns a new CommonFeatureFlagAction built with no arguments,
 * taking nothing from the scope and ignoring any injection parameters.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.features.CommonFeatureFlagAction
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x70 : Lambda<CommonFeatureFlagAction>(2), Function2<Scope, ParametersHolder,
    CommonFeatureFlagAction> {
  public final override fun invoke(scope: Scope, parameters: ParametersHolder): CommonFeatureFlagAction {
    return CommonFeatureFlagAction()
  }
}
