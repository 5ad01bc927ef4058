/*
 * Builds a NetworkPassportRepository for Koin by resolving a Context, a Json and an AESTool from
 * the scope; only the Context's giffenModuleDataStore, not the Context itself, reaches
 * NetworkPassportRepositoryImpl.
 */
package com.valsaro.giffen.di

import android.content.Context
import com.valsaro.giffen.data.networkpassport.NetworkPassportRepository
import com.valsaro.giffen.data.networkpassport.NetworkPassportRepositoryImpl
import com.valsaro.giffen.util.extension.giffenModuleDataStore
import com.valsaro.giffen.util.security.AESTool
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x37 : Lambda<NetworkPassportRepository>(2), Function2<Scope, ParametersHolder, NetworkPassportRepository> {
    /**
     * Arguments go data store, Json, AESTool, the reverse of the last two in the esim factory, so
     * keep them matched to this constructor; ParametersHolder is unused.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): NetworkPassportRepository = NetworkPassportRepositoryImpl(
        scope.get<Context>().giffenModuleDataStore,
        scope.get<Json>(),
        scope.get<AESTool>()
    )
}
