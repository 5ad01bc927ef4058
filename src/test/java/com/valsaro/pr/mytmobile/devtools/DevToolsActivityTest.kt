/*
 * Starts Koin with only dataRepositoryModule and builds DevToolsActivity once so its first read
 * stores a count. Two increments then go through AppConfigPreferences. A second activity is built,
 * and its counter text and reset button are found by their position in the content view. Koin is
 * stopped after each test.
 */
package com.valsaro.pr.mytmobile.devtools

import android.app.Application
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.valsaro.datarepository.di.dataRepositoryModule
import com.valsaro.pr.mytmobile.preferences.shared.AppConfigPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The page that the "dev_tools" deeplink opens, over the preferences of the app's data module.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DevToolsActivityTest {
    @Before
    fun setUp() {
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(dataRepositoryModule) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun thePageShowsTheCountedDeeplinksAndResetsThem() {
        // the page's first read stores the count as 0; each "counter" deeplink then adds one
        Robolectric.buildActivity(DevToolsActivity::class.java).setup()
        repeat(2) { AppConfigPreferences().incrementDevToolsCounter() }
        // A fresh activity reads the count as the two increments left it.
        val activity = Robolectric.buildActivity(DevToolsActivity::class.java).setup().get()
        // Views are reached by child index, counter first and button second, so a change in layout
        // order breaks these casts.
        val page = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val counter = page.getChildAt(0) as TextView
        assertEquals("Dev tools counter: 2", counter.text.toString())

        (page.getChildAt(1) as Button).performClick()
        // The click resets the stored count and updates the same TextView in place.
        assertEquals("Dev tools counter: 0", counter.text.toString())
    }
}
