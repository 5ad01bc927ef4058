package com.valsaro.giffensdk

import com.valsaro.giffensdk.network.GiffenApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Giffen api provider
 *
 * Gets a GiffenApi from a KoinComponent
 *
 * @property component is a KoinComponent, some type of Koin level
 *  for dependency injection that can provide a GiffenApi
 */
internal class GiffenApiProvider(internal val component: KoinComponent) : () -> GiffenApi {
    override fun invoke(): GiffenApi {
        // A scoped component resolves from its own scope; any other component falls back to the
        // root scope of its Koin instance.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // Resolves by class with no qualifier or parameters, so the registered single GiffenApi
        // instance is returned.
        return scope.get(GiffenApi::class, null, null)
    }
}
