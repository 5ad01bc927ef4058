/*
 * Provides the shared kotlinx.serialization Json by calling the init extension from the
 * jsonadapter package on the Json companion.
 */
package com.valsaro.cardengine.datarepository.di

import com.valsaro.cardengine.datarepository.jsonadapter.init
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CeDataRepositoryModuleCeDataRepositoryModuleClosure1x2 : Function2<Scope, ParametersHolder, Json> {
    /**
     * The Json configuration comes from init, and DataStore and APIServiceFactory both resolve
     * this instance.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Json =
        Json.init()
}
