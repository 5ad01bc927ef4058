/*
 * Backs a nullable String property with one fixed SharedPreferences entry, ignoring the property
 * name and opening the preferences lazily.
 */
package com.valsaro.giffensdk.data

import android.content.SharedPreferences

import androidx.core.content.edit

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate that stores and retrieves the environment value in [SharedPreferences]
 */
internal class PreferenceDelegate(
    private val preferences: Lazy<SharedPreferences>
) : ReadWriteProperty<Any, String?> {

    private val key = "pref_environment"
    private val defaultValue: String? = "PRODUCTION"

    override fun getValue(thisRef: Any, property: KProperty<*>): String? {
        // Returns "PRODUCTION" while the key is absent.
        return preferences.value.getString(key, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        preferences.value.edit {
            // Writing null removes the key, so later reads return the default.
            putString(key, value)
        }
    }
}
