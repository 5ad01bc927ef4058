/*
 * Tests drive HelperActivity the way a blocking caller does: a worker thread calls
 * ActivityStarter.startActivityForResult, which does not return until the helper answers, while
 * the test thread takes the started intent, builds the activity from it and plays the user. ask()
 * joins the two threads by polling for the started intent, running the user's actions, then
 * collecting the worker's return value. The caller must get true on a grant and false on a refusal
 * or when the helper is left unanswered. A recreated helper, or one whose ID extra is not known,
 * must not request the permission again.
 */
package com.dorrotro.android.client.utils

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

// The location-permission helper as the extension processors start it: from a worker thread that
// blocks in ActivityStarter (no timeout) until the helper answers.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelperActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the helper as WifiNameExtProc/LocationTracker do, lets [user] act, returns the caller's answer. */
    private fun ask(user: (ActivityController<HelperActivity>) -> Unit): Any? {
        // A separate thread is needed because startActivityForResult blocks; called on the test
        // thread, it would never return and the polling below would never run.
        val worker = Executors.newSingleThreadExecutor()
        val answer = worker.submit<Any?> {
            val intent = Intent(app, HelperActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            ActivityStarter.startActivityForResult(app, intent, null, 0)
        }
        // The worker starts the activity at some later moment, so the intent is polled every 20 ms
        // for up to 30 s; nextStartedActivity removes the intent it returns, so each started
        // intent is read once.
        var started: Intent? = null
        val end = System.currentTimeMillis() + 30_000
        while (started == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            started = shadowOf(app).nextStartedActivity
        }
        assertNotNull(started)
        // Building from the intent the starter sent keeps whatever extras ActivityStarter
        // attached, which the helper needs to find its waiting caller.
        val controller = Robolectric.buildActivity(HelperActivity::class.java, started).create().start().resume()
        // Runs queued main-thread work so the helper has made its permission request before the
        // user's actions look for it.
        shadowOf(Looper.getMainLooper()).idle()
        user(controller)
        // The 10 s limit turns a helper that never answers into a TimeoutException instead of a
        // test that hangs forever.
        val result = answer.get(10, TimeUnit.SECONDS)
        worker.shutdown()
        return result
    }

    /**
     * Replays the helper's last permission request with the same grant code for every requested
     * permission, as one system dialog answer would.
     */
    private fun answer(c: ActivityController<HelperActivity>, grant: Int) {
        val asked = shadowOf(c.get()).lastRequestedPermission
        c.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { grant })
    }

    @Test
    fun theHelperAsksForLocationAndTheWaitingCallerGetsTheGrant() {
        val result = ask { c ->
            val asked = shadowOf(c.get()).lastRequestedPermission
            assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
            assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION))
            answer(c, PackageManager.PERMISSION_GRANTED)
            // After delivering the result, the helper finishes itself.
            assertTrue(c.get().isFinishing)
        }
        assertEquals(true, result)
    }

    @Test
    fun aRefusalAnswersFalse() {
        assertEquals(false, ask { c -> answer(c, PackageManager.PERMISSION_DENIED) })
    }

    @Test
    fun leavingTheHelperWithoutAnsweringReleasesTheCallerWithFalse() {
        val result = ask { c ->
            c.get().finish()
            // Finishing and tearing down without any permission result must still release the
            // blocked caller, with false.
            c.pause().stop().destroy()
        }
        assertEquals(false, result)
    }

    @Test
    fun aRecreatedHelperDoesNotAskAgain() {
        ask { c ->
            val again = Robolectric.buildActivity(HelperActivity::class.java, c.intent).create().get()
            assertNull(shadowOf(again).lastRequestedPermission)
            assertEquals(false, again.isFinishing)
            answer(c, PackageManager.PERMISSION_GRANTED)
        }
    }

    @Test
    fun aHelperWhoseRequestIsGoneClosesWithoutAsking() {
        // An ID that no pending request was registered under, so the helper has no caller to
        // answer.
        val stale = Intent(app, HelperActivity::class.java).putExtra("com.dorrotro.android.client.utils.ActivityStarter.ID", 987654L)
        val helper = Robolectric.buildActivity(HelperActivity::class.java, stale).create().get()
        assertNull(shadowOf(helper).lastRequestedPermission)
        assertTrue(helper.isFinishing)
    }
}
