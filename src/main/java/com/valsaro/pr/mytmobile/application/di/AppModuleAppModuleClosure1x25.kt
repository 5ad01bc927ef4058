/*
 * Supplies Koin with a CcpaManager wired from six dependencies: event bus, CCPA repository, login,
 * feature lookup, authentication mode and configuration loading, with parameters ignored.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.ccpa.CcpaRepository
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.ccpa.CcpaManager
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object AppModuleAppModuleClosure1x25 : Function2<Scope, ParametersHolder, CcpaManager> {
    /**
     * Each get looks up its type in argument order, and a missing definition makes get throw
     * before CcpaManager is constructed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CcpaManager(
            scope.get<EventBus>(),
            scope.get<CcpaRepository>(),
            scope.get<LoginManager>(),
            scope.get<GetFeaturesUseCase>(),
            scope.get<AuthMode>(),
            scope.get<LoadConfigUseCase>()
    )
}
