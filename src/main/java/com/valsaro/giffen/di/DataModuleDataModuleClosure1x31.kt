/*
 * Supplies TmoPririmexRepository as a TmoPririmexRepositoryImpl whose only dependency Koin
 * resolves by the constructor's parameter type, ignoring the params holder.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.pririmex.TmoPririmexRepository
import com.valsaro.giffen.data.pririmex.TmoPririmexRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x31 : (Scope, ParametersHolder) -> TmoPririmexRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): TmoPririmexRepository =
        TmoPririmexRepositoryImpl(scope.get())
}
