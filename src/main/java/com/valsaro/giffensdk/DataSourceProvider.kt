package com.valsaro.giffensdk

import com.valsaro.giffensdk.data.ValueStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Data source provider
 *
 * Gets a ValueStore from a KoinComponent
 *
 * @property component is a KoinComponent, some type of Koin level
 *  for dependency injection that can provide a ValueStore
 */
class DataSourceProvider(internal val component: KoinComponent) : () -> ValueStore {
    override fun invoke(): ValueStore {
        // A scoped component resolves from its own scope; any other component falls back to the
        // root scope of its Koin instance.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // Resolves by class with no qualifier or parameters; the module registers EnvironmentPrefs
        // under this type.
        return scope.get(ValueStore::class, null, null)
    }
}
