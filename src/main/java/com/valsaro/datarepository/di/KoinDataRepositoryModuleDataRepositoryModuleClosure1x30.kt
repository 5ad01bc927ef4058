/*
 * Koin definition function that builds the LocationRulesRepository as a
 * LocationRulesRepositoryImpl backed by the DataStore resolved from the scope.
 */
package com.valsaro.datarepository.di

import com.valsaro.datarepository.cxsuppression.LocationRulesRepository
import com.valsaro.datarepository.cxsuppression.LocationRulesRepositoryImpl
import com.valsaro.datarepository.datastore.DataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x30 :
    Function2<Scope, ParametersHolder, LocationRulesRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LocationRulesRepository {
        // The DataStore is resolved by type exactly as in the ChromeRepository definition, so both
        // repositories receive whatever DataStore this scope provides.
        return LocationRulesRepositoryImpl(scope.get<DataStore>())
    }
}
