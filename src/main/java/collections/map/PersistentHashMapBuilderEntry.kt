/*
 * Wraps a map entry met while iterating a persistent hash map builder, so that writing a value
 * through the entry updates both its own copy and the builder via the iterator.
 */
package collections.map

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.MapEntry
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilderEntriesIterator

internal class PersistentHashMapBuilderEntry<K, V>(
    private val iterator: PersistentHashMapBuilderEntriesIterator<K, V>,
    key: K,
    value: V
) : MapEntry<K, V>(key, value), MutableMap.MutableEntry<K, V> {

    override var value: V = value
        private set

    fun setStoredValue(value: V) {
        this.value = value
    }

    override fun setValue(newValue: V): V {
        val oldValue = value
        setStoredValue(newValue)
        // The local copy is set first so that reads of value return the new value; the key and new
        // value then go to the iterator so the change reaches the map.
        iterator.setValue(key, newValue)
        return oldValue
    }
}
