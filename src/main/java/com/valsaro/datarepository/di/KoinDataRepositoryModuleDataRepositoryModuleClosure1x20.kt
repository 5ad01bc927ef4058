/*
 * Koin definition function that builds the ChromeRepository as a ChromeSmartRepositoryImpl, taking
 * its DataStore and ChromePreferences from the resolving scope and ignoring any parameters passed
 * to the definition.
 */
package com.valsaro.datarepository.di

import com.valsaro.datarepository.cardengine.chrome.ChromeRepository
import com.valsaro.datarepository.cardengine.chrome.ChromeSmartRepositoryImpl
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.sharedpreferences.ChromePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x20 :
    Function2<Scope, ParametersHolder, ChromeRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ChromeRepository {
        // Both dependencies are resolved by type alone, so a missing definition for either makes
        // this call fail.
        return ChromeSmartRepositoryImpl(
            dataStore = scope.get<DataStore>(),
            chromePreferences = scope.get<ChromePreferences>(),
        )
    }
}
