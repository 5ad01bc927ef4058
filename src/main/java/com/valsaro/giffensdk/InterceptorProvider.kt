package com.valsaro.giffensdk

import com.valsaro.giffensdk.network.HostInterceptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Interceptor provider
 *
 * Gets a HostInterceptor from a KoinComponent
 *
 * @property component is a KoinComponent, some type of Koin level
 *  for dependency injection that can provide a HostInterceptor
 */
class InterceptorProvider(internal val component: KoinComponent) : () -> HostInterceptor {
    override fun invoke(): HostInterceptor {
        // A scoped component resolves from its own scope; any other component falls back to the
        // root scope of its Koin instance.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // Resolves by class with no qualifier or parameters, returning the single HostInterceptor
        // the Retrofit client also uses.
        return scope.get(HostInterceptor::class, null, null)
    }
}
