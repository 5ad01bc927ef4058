/*
 * Supplies the CEDatService binding as a new CEDatServiceImpl that has no dependencies.
 */
package com.valsaro.cardengine.datarepository.di

import com.valsaro.cardengine.datarepository.dat.CEDatService
import com.valsaro.cardengine.datarepository.dat.CEDatServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CeDataRepositoryModuleCeDataRepositoryModuleClosure1x12 :
    Function2<Scope, ParametersHolder, CEDatService> {
    /**
     * It ignores the scope and the parameters, so constructing it never depends on any other
     * definition.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): CEDatService =
        CEDatServiceImpl()
}
