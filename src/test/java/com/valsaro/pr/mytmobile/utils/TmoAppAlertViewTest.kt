/*
 * Exercises TmoAppAlertView's alert path under Robolectric. A screen is registered,
 * displayAlertDialog sends the alert broadcast, and the main looper is idled so the registered
 * receiver runs and shows an AlertDialog. The tests check the dialog's title, message and
 * non-cancelable state, and that its positive button dismisses it. They also check that a
 * lower-priority receiver never gets the broadcast, and that repeated register and unregister
 * calls leave one receiver and then none. AlertReceiver.receivers is cleared after each test.
 */
package com.valsaro.pr.mytmobile.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

// The app's screens register AlertReceiver while resumed (TMobileAppCompatActivity /
// TMobileComponentActivity); a push notification raises the alert through displayAlertDialog's
// ordered broadcast, which the receiver of the resumed screen shows and aborts.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmoAppAlertViewTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Built lazily on first use; setup() drives it to the resumed state, the state in which
     * screens register the receiver.
     */
    private val screen by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * receivers is reached through the type, so it outlives a single test instance; clearing it
     * keeps one test's registration from looking already present in the next.
     */
    @After
    fun forget() = TmoAppAlertView.AlertReceiver.receivers.clear()

    private fun push() {
        TmoAppAlertView.displayAlertDialog(app, "Bill ready", "Your bill is ready")
        // The broadcast is delivered on the main looper, so idling it is what runs the receivers
        // and shows the dialog before any assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPushAlertShowsOnTheRegisteredScreenUntilOkIsPressed() {
        TmoAppAlertView.register(screen)
        push()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Bill ready", shadowOf(dialog).title.toString())
        assertEquals("Your bill is ready", shadowOf(dialog).message.toString())
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling after the click runs whatever the click queued on the main looper before
        // isShowing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theAlertIsAbortedSoNoLaterReceiverShowsItAgain() {
        TmoAppAlertView.register(screen)
        var reachedLater = false
        // Priority -1 is below the default of 0, so this receiver comes after the screen's in an
        // ordered broadcast; reachedLater staying false shows that delivery ended at the screen's
        // receiver.
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { reachedLater = true }
        }, IntentFilter("TmobileApplication.INTENT_DISPLAY.ERROR").apply { priority = -1 }, Context.RECEIVER_NOT_EXPORTED)
        push()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertFalse(reachedLater)
    }

    @Test
    fun registeringTwiceKeepsOneReceiverAndUnregisteringStopsTheAlerts() {
        TmoAppAlertView.register(screen)
        TmoAppAlertView.register(screen)
        // The second register must not add another receiver for the alert action.
        assertEquals(1, shadowOf(app).getReceiversForIntent(Intent("TmobileApplication.INTENT_DISPLAY.ERROR")).size)
        TmoAppAlertView.unregister(screen)
        // The repeated unregister is expected to complete without an exception.
        TmoAppAlertView.unregister(screen)
        push()
        // With no receiver left, no AlertDialog is ever created, so the latest dialog is null.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
