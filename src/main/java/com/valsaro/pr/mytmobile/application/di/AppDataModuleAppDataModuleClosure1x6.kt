/*
 * Creates the DatService implementation from the Context and the DatSdkAgentImplHandler defined
 * alongside it.
 */
package com.valsaro.pr.mytmobile.application.di

import android.content.Context
import com.valsaro.datarepository.dat.DatService
import com.valsaro.pr.mytmobile.dat.DatSdkAgentImplHandler
import com.valsaro.pr.mytmobile.dat.DatServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDataModuleAppDataModuleClosure1x6 : Function2<Scope, ParametersHolder, DatService> {
    /**
     * Resolving DatSdkAgentImplHandler here runs that handler's own definition, so building
     * DatService also requires LoadConfigUseCase to be available in the scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DatService =
        DatServiceImpl(
            scope.get<Context>(),
            scope.get<DatSdkAgentImplHandler>(),
        )
}
