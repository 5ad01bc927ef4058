package com.valsaro.fusionadobeprovider.data

import com.valsaro.fusionadobeprovider.koin.LibraryContext

// Singleton mutable object which holds a map of current adobe settings
object TmoAdobeSettingsDb {
    private val settings = mutableMapOf<String, TmoAdobeSettings>()

    /**
     * An existing setting stored under the same key is replaced.
     */
    fun addTmoAdobeSetting(key: String, value: TmoAdobeSettings) {
        settings.put(key, value)
    }

    fun getTmoAdobeSetting(key: String): TmoAdobeSettings? {
        return settings.get(key)
    }

    /**
     * This also sets LibraryContext.isInitializedByTmoApp to false, so both are reset together.
     */
    fun clearSettings() {
        settings.clear()
        LibraryContext.isInitializedByTmoApp = false
    }
}
