/*
 * Builds the RoomDataStore for Koin by resolving the RoomDataBase and a Json instance from the
 * scope, in that constructor order, ignoring the ParametersHolder.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.roomdata.RoomDataBase
import com.valsaro.giffen.data.roomdata.RoomDataStore
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x4 : Lambda<RoomDataStore>(2), Function2<Scope, ParametersHolder, RoomDataStore> {
    /**
     * Without a registered RoomDataBase definition this lookup throws.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): RoomDataStore = RoomDataStore(
        scope.get<RoomDataBase>(),
        scope.get<Json>()
    )
}
