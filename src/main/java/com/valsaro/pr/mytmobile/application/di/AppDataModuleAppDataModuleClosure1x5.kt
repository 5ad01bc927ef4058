/*
 * Builds a DatSdkAgentImplHandler from the Android Context and the LoadConfigUseCase resolved in
 * Koin.
 */
package com.valsaro.pr.mytmobile.application.di

import android.content.Context
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.dat.DatSdkAgentImplHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDataModuleAppDataModuleClosure1x5 :
    Function2<Scope, ParametersHolder, DatSdkAgentImplHandler> {
    /**
     * Context must be registered in the container, usually through androidContext at startup;
     * otherwise Koin throws when this definition is resolved.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DatSdkAgentImplHandler =
        DatSdkAgentImplHandler(
            scope.get<Context>(),
            scope.get<LoadConfigUseCase>(),
        )
}
