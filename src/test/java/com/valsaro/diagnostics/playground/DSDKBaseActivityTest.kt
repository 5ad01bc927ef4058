/*
 * Checks behaviour the playground screens share, using the device help screen. Opened from the
 * home grid with the intent the home built, it must have a light status bar and finish when Up is
 * pressed. Built under an action-bar theme, it must show a custom bar with an Up arrow.
 * dropSdkGraph destroys any SDK and the injection graph after each test.
 */
package com.valsaro.diagnostics.playground

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.GridView
import androidx.appcompat.app.ActionBar
import com.valsaro.diagnostics.DiagnosticSdk
import com.valsaro.diagnostics.dagger.Injection
import com.valsaro.diagnostics.playground.activities.DSDKDeviceHelpActivity
import com.valsaro.diagnostics.playground.activities.PlayGroundActivity
import com.valsaro.diagnosticsdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts the playground screens.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DSDKBaseActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun dropSdkGraph() {
        // Destroyed only if something initialised the SDK; the graph is always dropped.
        if (DiagnosticSdk.isInitialized()) DiagnosticSdk(app).destroy()
        Injection.destroy()
    }

    /** The screen the home grid's tab [tab] starts, launched with the intent the home built. */
    private fun openFromHome(tab: PlayGroundActivity.HomeTabs): android.app.Activity {
        val home = Robolectric.buildActivity(PlayGroundActivity::class.java).setup().get()
        // The grid position is the tab's ordinal, so this relies on the grid listing HomeTabs in
        // declaration order.
        home.requireViewById<GridView>(R.id.home_grid).performItemClick(null, tab.ordinal, tab.ordinal.toLong())
        // The shadow records the started intent without launching anything, so the next line
        // builds the screen from that intent's class name.
        val intent: Intent = shadowOf(home).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
    }

    @Test
    fun aPlaygroundScreenGetsTheLightStatusBarAndItsUpButtonClosesIt() {
        val screen = openFromHome(PlayGroundActivity.HomeTabs.DEVICE_HELP)
        assertTrue(screen is DSDKDeviceHelpActivity)
        // A bitwise AND against the flag; any other set bits don't matter.
        assertTrue(screen.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
        assertFalse(screen.isFinishing)
        // android.R.id.home is the menu id the Up button reports.
        shadowOf(screen).clickMenuItem(android.R.id.home)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun underAnActionBarThemeTheScreenShowsTheCustomBarWithAnUpArrow() {
        val controller = Robolectric.buildActivity(DSDKDeviceHelpActivity::class.java, Intent(app, DSDKDeviceHelpActivity::class.java))
        // The theme is set before setup() runs onCreate, so the support action bar is built under
        // it.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar)
        val bar = controller.setup().get().supportActionBar!!
        // The match is exact, so the bar may show nothing besides the custom view and the Up
        // arrow, not even its title.
        assertEquals(ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_HOME_AS_UP, bar.displayOptions)
        assertTrue(bar.customView.findViewById<View>(R.id.dsdk_toolbar) != null)
    }
}
