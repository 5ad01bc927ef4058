/*
 * Koin definition that builds the FusionCoreParamProvider, which closure 1x65 in turn resolves
 * when it creates the AsyncFusionReporter.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.ccpa.CcpaRepository
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParamProvider
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.login.LoginManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x64 : Lambda<FusionCoreParamProvider>(2), Function2<Scope, ParametersHolder, FusionCoreParamProvider> {
  public final override fun invoke(scope: Scope, parameters: ParametersHolder): FusionCoreParamProvider {
    // The last argument is a plain String looked up under the qualifier named interaction_id, so
    // an unqualified String binding does not satisfy it; the four gets must follow the
    // constructor's parameter order.
    return FusionCoreParamProvider(scope.get<LoginManager>(), scope.get<CcpaRepository>(),
        scope.get<AuthMode>(), scope.get<String>(named("interaction_id")))
  }
}
