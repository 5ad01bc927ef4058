/*
 * Launches IQToggleActivity and OptInSummary in turn and checks the intent each starts and that
 * each finishes itself. In the two OOBEActivity cases, the source is read back from the started
 * extras with OOBESource.determineSource. The third case registers a diagnostic app's activity for
 * the device-settings action, after which OptInSummary starts that component instead, with the
 * back key forbidden.
 */
package com.valsaro.pr.mytmobile.iqtoggle.ui

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.valsaro.pr.mytmobile.oobe.OOBEActivity
import com.valsaro.pr.mytmobile.oobe.OOBESource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The two entries the device's setup and settings open: each hands on to the OOBE screen with its
// source and closes itself.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IQToggleActivityTest {
    /**
     * Builds the activity through setup and returns it with the next intent it started; if it
     * started none, the callers fail on their first access to that intent.
     */
    private fun handOff(activity: Class<out Activity>): Pair<Activity, Intent> {
        val launched = Robolectric.buildActivity(activity).setup().get()
        return launched to shadowOf(launched).nextStartedActivity
    }

    @Test
    fun theSetupEntryOpensTheAppsOobeAsOobeAndCloses() {
        val (activity, started) = handOff(IQToggleActivity::class.java)
        assertEquals(OOBEActivity::class.java.name, started.component!!.className)
        assertEquals(OOBESource.OOBE, OOBESource.determineSource(started.extras))
        // Checked only for the setup entry: the started intent must carry the no-animation flag.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NO_ANIMATION != 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSettingsEntryOpensTheAppsOobeAsAndroidSettingsAndCloses() {
        val (activity, started) = handOff(OptInSummary::class.java)
        assertEquals(OOBEActivity::class.java.name, started.component!!.className)
        assertEquals(OOBESource.ANDROID_SETTINGS, OOBESource.determineSource(started.extras))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withTheDiagnosticAppInstalledItsOwnOobeOpensWithTheBackKeyForbidden() {
        val diagnosticApp = ComponentName(OOBESource.DIAGNOSTIC_APP_PACKAGE_NAME, OOBESource.DIAGNOSTIC_APP_COMPONENT_NAME)
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Registers the diagnostic activity with the shadow package manager and gives it a
        // default-category filter for the device-settings action, so that intent resolves to it.
        pm.addActivityIfNotPresent(diagnosticApp)
        pm.addIntentFilterForActivity(diagnosticApp, IntentFilter(OOBESource.LAUNCH_MODE_DEVICE_SETTINGS_INTENT_ACTION).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
        })

        // Same settings entry as before, but with the diagnostic app present it must target that
        // app with the device-settings action rather than OOBEActivity.
        val (activity, started) = handOff(OptInSummary::class.java)
        assertEquals(diagnosticApp, started.component)
        assertEquals(OOBESource.LAUNCH_MODE_DEVICE_SETTINGS_INTENT_ACTION, started.action)
        assertTrue(started.getBooleanExtra(OOBESource.EXTRA_FORBID_BACK_KEY, false))
        assertTrue(activity.isFinishing)
    }
}
