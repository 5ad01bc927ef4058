/*
 * Keeps configuration entries in one process-wide set and returns the first entry it finds whose
 * key matches.
 */
package com.valsaro.core.common

/**
 * Holds configuration elements, looked up by key.
 * */
object ConfigRepository {
    private val configElements: HashSet<ConfigElement> = hashSetOf()

    fun addConfigElement(key: String, group: String, values: Any) {
        val configElement = ConfigElement(key, group, values)
        // Data-class equality drops an exact duplicate, but the same key with different group or
        // values adds a second entry.
        configElements.add(configElement)
    }

    fun getConfigElement(key: String) : ConfigElement? {
        configElements.forEach { element ->
            if (element.key == key) {
                return element
            }
        }

        return null
    }
}
