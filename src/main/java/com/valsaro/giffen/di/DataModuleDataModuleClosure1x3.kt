/*
 * Obtains the RoomDataBase through its getInstance method, passing whatever the scope resolves for
 * that method's parameter type.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.roomdata.RoomDataBase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x3 : (Scope, ParametersHolder) -> RoomDataBase {
    override fun invoke(scope: Scope, params: ParametersHolder): RoomDataBase =
        RoomDataBase.getInstance(scope.get())
}
