/*
 * Builds LineInfoRepositoryImpl from the Context's giffenModuleDataStore plus two further
 * dependencies whose types Koin infers from the constructor's second and third parameters.
 */
package com.valsaro.giffen.di

import android.content.Context
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepositoryImpl
import com.valsaro.giffen.util.extension.giffenModuleDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x23 : (Scope, ParametersHolder) -> LineInfoRepository {
    /**
     * The same DataStore extension feeds the prospect-fact and payment-info factories.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LineInfoRepository =
        LineInfoRepositoryImpl(
            scope.get<Context>().giffenModuleDataStore,
            scope.get(),
            scope.get()
        )
}
