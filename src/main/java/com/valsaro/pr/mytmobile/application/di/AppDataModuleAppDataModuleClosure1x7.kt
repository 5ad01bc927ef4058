/*
 * Supplies Koin with a DatRepository, built as a DatRepositoryImpl around one dependency resolved
 * from the calling scope.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.datarepository.dat.DatRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDataModuleAppDataModuleClosure1x7 : Function2<Scope, ParametersHolder, DatRepository> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DatRepository {
        // The dependency's type is inferred from the constructor parameter, and parametersHolder
        // is ignored.
        return DatRepositoryImpl(scope.get())
    }
}
