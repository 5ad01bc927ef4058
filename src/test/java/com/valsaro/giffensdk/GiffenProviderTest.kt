/*
 * Starts GiffenProvider through Robolectric and checks that the Koin it starts hands out a
 * ValueStore whose value is written to the "griffen_prefs_1" preferences under "pref_environment".
 */
package com.valsaro.giffensdk

import android.app.Application
import android.content.Context
import com.valsaro.giffensdk.data.ValueStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A plain Application hosts the provider.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenProviderTest {
    @Test
    fun theProviderStartsTheSdksKoinWhoseValueStoreKeepsTheEnvironment() {
        // setupContentProvider creates the provider and runs its onCreate, which has to have
        // started Koin before KoinApplicationHolder is read below.
        Robolectric.setupContentProvider(GiffenProvider::class.java)
        val store = KoinApplicationHolder.koinApplication.koin.get<ValueStore>()
        store.value = "STAGE"
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("griffen_prefs_1", Context.MODE_PRIVATE)
        // The value is read straight back from the preferences, with no wait, so it is expected to
        // be there once the setter returns.
        assertEquals("STAGE", prefs.getString("pref_environment", null))
    }
}
