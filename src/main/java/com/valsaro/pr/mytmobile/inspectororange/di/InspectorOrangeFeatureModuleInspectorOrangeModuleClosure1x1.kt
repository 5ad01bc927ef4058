/*
 * Koin definition function that builds a SimSwapRepository by wrapping it as
 * SimSwapRepositorySmartImpl around the DataStore resolved from the calling scope.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.inspectororange.SimSwapRepositorySmartImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x1 :
    (Scope, ParametersHolder) -> SimSwapRepository {

    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SimSwapRepository {

        // scope.get throws if no DataStore definition is registered, and any injection parameters
        // are ignored.
        return SimSwapRepositorySmartImpl(scope.get<DataStore>())
    }

}
