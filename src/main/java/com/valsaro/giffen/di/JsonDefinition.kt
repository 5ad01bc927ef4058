/*
 * Supplies the Json instance by applying the init extension to Json.Default, and dataModule shares
 * it as a single.
 */
package com.valsaro.giffen.di

import com.valsaro.datarepository.rennenix.init
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JsonDefinition : Function2<Scope, ParametersHolder, Json> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Json =
        Json.Default.init()
}
