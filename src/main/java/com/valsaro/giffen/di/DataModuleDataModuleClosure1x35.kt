/*
 * Builds an EsimRepository for Koin from four scope lookups: the Context, that Context's
 * giffenModuleDataStore, an AESTool and a Json instance, passed positionally to
 * EsimRepositoryImpl.
 */
package com.valsaro.giffen.di

import android.content.Context
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.esim.EsimRepositoryImpl
import com.valsaro.giffen.util.extension.giffenModuleDataStore
import com.valsaro.giffen.util.security.AESTool
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x35 : Lambda<EsimRepository>(2), Function2<Scope, ParametersHolder, EsimRepository> {
    /**
     * Context is resolved twice, once passed as is and once to reach its data store; injection
     * parameters are unused.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): EsimRepository = EsimRepositoryImpl(
        scope.get<Context>(),
        scope.get<Context>().giffenModuleDataStore,
        scope.get<AESTool>(),
        scope.get<Json>()
    )
}
