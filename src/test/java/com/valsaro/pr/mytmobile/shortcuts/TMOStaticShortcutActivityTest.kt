/*
 * Launches the shortcut activity by class name with an action intent, then checks through
 * Robolectric's shadow which activity it started and that it is finishing. Each test runs on the
 * app's Koin graph, which is built before the test and stopped after it.
 */
package com.valsaro.pr.mytmobile.shortcuts

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.valsaro.pr.mytmobile.R
import com.valsaro.testing.startAppGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

// A plain Application with the app's Koin graph. The
// activity is internal to the app, so it is named as the launcher's shortcut names it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TMOStaticShortcutActivityTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = startAppGraph(app)

    @After
    fun stop() = stopKoin()

    /**
     * Loaded by reflection because the class is internal. The intent carries the action and names
     * the class explicitly, and setup() takes it through create, start and resume before it is
     * returned.
     */
    private fun launchShortcut(action: String): Activity {
        @Suppress("UNCHECKED_CAST")
        val shortcut = Class.forName("com.valsaro.pr.mytmobile.shortcuts.TMOStaticShortcutActivity") as Class<Activity>
        return Robolectric.buildActivity(shortcut, Intent(action).setClassName(app, shortcut.name)).setup().get()
    }

    @Test
    fun theShareShortcutOffersTheShareTextAndCloses() {
        val activity = launchShortcut("com.valsaro.pr.mytmobile.SHARE")
        // The first activity the shortcut started, or null when it started none.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(app.getString(R.string.shortcut_share_dialog_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The typed getParcelableExtra overload is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "text/plain", share.action to share.type)
        assertEquals(app.getString(R.string.shortcut_share_message), share.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(activity.isFinishing)

        // An action the activity does not handle starts nothing, but the activity still finishes.
        val unknown = launchShortcut("com.valsaro.pr.mytmobile.UNKNOWN")
        assertNull(shadowOf(unknown).nextStartedActivity)
        assertTrue(unknown.isFinishing)
    }
}
