/*
 * Constructs an AemContentRepositoryImpl from the content API service, a kotlinx.serialization
 * Json instance, an Android Context and LocalStorage, all resolved from the Koin scope.
 */
package com.valsaro.feature.commerce.di

import android.content.Context
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.aem.remote.AemContentApiService
import com.valsaro.feature.commerce.datamodule.aem.repository.AemContentRepositoryImpl
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfClosure1x4 : Function2<Scope, ParametersHolder, AemContentRepositoryImpl> {
    /**
     * All four dependencies are resolved left to right, so the Json and Context definitions must
     * exist in the scope. The first missing one stops construction.
     */
    override fun invoke(
        single: Scope,
        params: ParametersHolder
    ): AemContentRepositoryImpl = AemContentRepositoryImpl(
        single.get<AemContentApiService>(),
        single.get<Json>(),
        single.get<Context>(),
        single.get<LocalStorage>(),
    )

}
