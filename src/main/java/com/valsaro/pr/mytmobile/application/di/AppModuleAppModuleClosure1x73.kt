/*
 * Builds a FusionIdentityFullAuthUseCase from eight lookups in the scope and ignores caller
 * parameters. One of them is the FusionIdentityNetAuthUseCase type that
 * AppModuleAppModuleClosure1x72 constructs, so that type must be resolvable before this one can be
 * built.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.networkauth.NetworkAuthRepository
import com.valsaro.pr.mytmobile.accesstoken.AccessTokenInfoManager
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.analytics.fusion.FusionIdentityFullAuthUseCase
import com.valsaro.pr.mytmobile.analytics.fusion.FusionIdentityNetAuthUseCase
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.networkauth.NetworkTokenManager
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x73 : Function2<Scope, ParametersHolder, FusionIdentityFullAuthUseCase> {
    /**
     * The CoroutineScope is looked up by type with no qualifier, so whichever unqualified
     * CoroutineScope the scope provides is passed in.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): FusionIdentityFullAuthUseCase {
        // The order here must match the constructor's parameter order, and the first missing
        // definition stops the whole build.
        return FusionIdentityFullAuthUseCase(
                scope.get<LoadConfigUseCase>(),
                scope.get<FusionIdentityNetAuthUseCase>(),
                scope.get<NetworkAuthRepository>(),
                scope.get<LoginManager>(),
                scope.get<NetworkTokenManager>(),
                scope.get<AccessTokenInfoManager>(),
                scope.get<AsyncFusionReporter>(),
                scope.get<CoroutineScope>()
        ) }
}
