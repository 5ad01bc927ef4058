/*
 * Supplies the CxConsentRepository binding with a new CxConsentRepositoryImpl that takes nothing
 * from the container.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.cxsuppression.CxConsentRepository
import com.valsaro.datarepository.cxsuppression.CxConsentRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDataModuleAppDataModuleClosure1x26 :
    Function2<Scope, ParametersHolder, CxConsentRepository> {
    /**
     * No scope lookup happens here, so this definition adds no dependency edges to Koin's graph.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CxConsentRepository =
        CxConsentRepositoryImpl()
}
