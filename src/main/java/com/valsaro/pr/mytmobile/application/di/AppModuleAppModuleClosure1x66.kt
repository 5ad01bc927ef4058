/*
 * Koin definition that builds NetworkAuthAnalytics from a ResourceStringManager, the AuthMode and
 * an AsyncFusionReporter.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.networkauth.NetworkAuthAnalytics
import com.valsaro.pr.mytmobile.utils.ResourceStringManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x66 : Lambda<NetworkAuthAnalytics>(2), Function2<Scope, ParametersHolder,
    NetworkAuthAnalytics> {
  public final override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkAuthAnalytics {
    // Resolving the reporter pulls in closure 1x65 and through it 1x64, so a missing
    // interaction_id String or LoginManager binding also makes this resolution fail.
    return NetworkAuthAnalytics(scope.get<ResourceStringManager>(), scope.get<AuthMode>(),
        scope.get<AsyncFusionReporter>())
  }
}
