/*
 * Builds ActivityDataAccessRationale from an explicit Intent on a plain Application with the app's
 * Koin graph started. With no network set up, the screen must show the offline toast and finish.
 */
package com.valsaro.pr.mytmobile.permissions.dataaccessrationale

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.permissions.dataaccessrationale.ui.ActivityDataAccessRationale
import com.valsaro.testing.startAppGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// The screen itself, opened as the manifest lets it be opened; its page (FragmentDataAccessRationale)
// resolves the app's graph, so Koin holds the modules TMobileApplication.initKoin lists.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityDataAccessRationaleLaunchTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * startAppGraph loads the app's modules on the application before each test. stopKoin after
     * each test clears the global context, because starting Koin again while it is running fails.
     */
    @Before
    fun start() = startAppGraph(app)

    @After
    fun stop() = stopKoin()

    @Test
    fun offlineTheOpenedScreenSaysSoAndCloses() {
        val activity = Robolectric.buildActivity(ActivityDataAccessRationale::class.java,
            Intent(app, ActivityDataAccessRationale::class.java)).setup().get()
        // Running the queued main-thread work lets the screen post its toast and finish before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.data_access_rationale_offline), ShadowToast.getTextOfLatestToast())
        // The screen closes by itself, so isFinishing is already true after the looper goes idle.
        assertTrue(activity.isFinishing)
    }
}
