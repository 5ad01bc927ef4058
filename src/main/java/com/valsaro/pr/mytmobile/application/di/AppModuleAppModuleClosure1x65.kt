/*
 * Koin definition for AsyncFusionReporter, which sits in the middle of a chain: it resolves the
 * FusionCoreParamProvider built by closure 1x64 and is itself resolved by closure 1x66 for
 * NetworkAuthAnalytics.
 */
package com.valsaro.pr.mytmobile.application.di

import android.content.Context
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParamProvider
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.utils.ResourceStringManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x65 : Lambda<AsyncFusionReporter>(2), Function2<Scope, ParametersHolder,
    AsyncFusionReporter> {
  public final override fun invoke(scope: Scope, parameters: ParametersHolder): AsyncFusionReporter {
    // The Context is whatever Context the scope binds, and all four dependencies must be defined
    // or resolution fails.
    return AsyncFusionReporter(scope.get<Context>(), scope.get<ResourceStringManager>(),
        scope.get<FusionCoreParamProvider>(), scope.get<LoadConfigUseCase>())
  }
}
