/*
 * Declares the SDK's four singletons on a Koin module, each built by a shared factory instance the
 * first time it is requested.
 */
package com.valsaro.giffensdk

import com.valsaro.giffensdk.data.ValueStore
import com.valsaro.giffensdk.network.GiffenApi
import com.valsaro.giffensdk.network.HostInterceptor
import org.koin.core.module.Module
import retrofit2.Retrofit

class GiffenModuleDefinition: Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The order of these lines does not matter, because RetrofitFactory looks up
        // HostInterceptor only when Retrofit is first resolved.
        module.single<Retrofit>(definition = RetrofitFactory.instance)
        module.single<GiffenApi>(definition = GiffenApiFactory.instance)
        module.single<ValueStore>(definition = DataSourceFactory.instance)
        module.single<HostInterceptor>(definition = InterceptorFactory.instance)

    }
    companion object { val instance: GiffenModuleDefinition = GiffenModuleDefinition() }
}
