/*
 * Provides a mutable entry over an ordered map whose values are LinkedValue wrappers; setting a
 * value stores a wrapper holding the new value back into the backing map under the same key.
 */
package collections.orderedmap

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.MapEntry
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedMap.LinkedValue

internal class PersistentOrderedMapEntry<K, V>(
    val map: MutableMap<K, LinkedValue<*>>,
    key: K,
    private var linkedValue: LinkedValue<V>
) : MapEntry<K, V>(key, linkedValue.value), MutableMap.MutableEntry<K, V> {
    override val value: V
        get() = linkedValue.value

    override fun setValue(newValue: V): V {
        val oldValue = linkedValue.value
        linkedValue = linkedValue.withValue(newValue)
        map[key] = linkedValue
        return oldValue
    }
}
