/*
 * Serves as the Koin definition for GiffenApi: invoke forwards to createGiffenApi, which asks the
 * scope for the Retrofit singleton and lets Retrofit generate the interface implementation.
 */
package com.valsaro.giffensdk

import com.valsaro.giffensdk.network.GiffenApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Giffen api factory
 *
 * Constructs a GiffenApi one doesn't already exist
 * in application scope
 */
internal class GiffenApiFactory: (@ParameterName("scope") Scope, @ParameterName("params") ParametersHolder) -> GiffenApi {

    fun createGiffenApi(scope: Scope, params: ParametersHolder): GiffenApi {
        // Resolution fails if no Retrofit definition is reachable from this scope;
        // GiffenModuleDefinition declares one.
        val retrofit: Retrofit = scope.get()

        return retrofit.create(GiffenApi::class.java)
    }

    override fun invoke(scope: Scope, parameters: ParametersHolder): GiffenApi {
        return createGiffenApi(scope, parameters)
    }

    companion object {
        val instance = GiffenApiFactory()
    }
}
