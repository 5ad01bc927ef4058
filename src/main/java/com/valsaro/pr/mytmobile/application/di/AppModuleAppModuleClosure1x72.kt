/*
 * Builds a FusionIdentityNetAuthUseCase for Koin by resolving a LoginManager, a
 * UserDetailsRepository and an AsyncFusionReporter from the scope, and ignores caller parameters.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.userdetails.UserDetailsRepository
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.analytics.fusion.FusionIdentityNetAuthUseCase
import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x72 : Function2<Scope, ParametersHolder, FusionIdentityNetAuthUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): FusionIdentityNetAuthUseCase {
        // Arguments are evaluated left to right, so if one lookup fails, the later ones are never
        // tried and no use case is created.
        return FusionIdentityNetAuthUseCase(
                scope.get<LoginManager>(),
                scope.get<UserDetailsRepository>(),
                scope.get<AsyncFusionReporter>()
        ) }
}
