/*
 * Serves as the Koin definition for HostInterceptor; invoke forwards to createInterceptor, which
 * builds a new instance without reading the scope or parameters.
 */
package com.valsaro.giffensdk

import com.valsaro.giffensdk.network.HostInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Interceptor factory
 *
 * Constructs a HostInterceptor if one doesn't already exist
 * in application scope
 */
class InterceptorFactory: (@ParameterName("scope") Scope, @ParameterName("params") ParametersHolder) -> HostInterceptor {

    fun createInterceptor(scope: Scope, params: ParametersHolder): HostInterceptor {
        // Because the module registers this factory with single, this runs once per Koin
        // application, and RetrofitFactory receives that same instance.
        val interceptor = HostInterceptor()
        return interceptor
    }

    override fun invoke(scope: Scope, parameters: ParametersHolder): HostInterceptor {
        return createInterceptor(scope, parameters)
    }

    companion object {
        val instance = InterceptorFactory()
    }
}
