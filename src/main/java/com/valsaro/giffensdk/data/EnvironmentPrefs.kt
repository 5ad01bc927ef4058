package com.valsaro.giffensdk.data

import android.content.Context

/**
 * Wrapper class for accessing Environment [SharedPreferences]. Uses [PreferenceDelegate]
 * to build [ValueStore] interface.
 */
internal class EnvironmentPrefs(context: Context) : ValueStore {

    /**
     * The preferences file is opened lazily on first access, through the application context so no
     * Activity is retained.
     */
    private val environmentDelegate =
            PreferenceDelegate(
                    preferences = lazy {
                        // App SharedPreferences
                        context.applicationContext.getSharedPreferences("griffen_prefs_1", Context.MODE_PRIVATE)
                    }
            )
    /**
     * Each read and write goes straight to SharedPreferences; nothing is cached here.
     */
    var environment: String? by environmentDelegate

    override fun getValue(): String? = environment

    override fun setValue(value: String?) {
        environment = value
    }

}
