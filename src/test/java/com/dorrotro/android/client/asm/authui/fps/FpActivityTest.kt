/*
 * Robolectric tests for FpActivity, the fingerprint prompt the matcher starts. runMatcher starts
 * it through ActivityStarter with the AUTHENTICATE action on a worker thread and waits for the
 * started intent. It then creates the activity and lets the test act on it. Finally it returns the
 * ActivityStarterResult the worker received and checks that the activity finished.
 */
package com.dorrotro.android.client.asm.authui.fps

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.dorrotro.android.client.asm.sdk.IMatcher
import com.dorrotro.android.client.utils.ActivityStarter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.security.Signature
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

// A plain Application hosts the FIDO client.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FpActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts FpActivity as FpMatcher does (ActivityStarter, blocking on a worker) and returns its answer. */
    private fun runMatcher(params: FpMatcher.ActivityParams, user: (FpActivity) -> Unit): FpMatcher.ActivityStarterResult? {
        // The action is sent as the enum's ordinal, so FpActivity reads it back by its position in
        // FPS_ACTION.
        val intent = Intent(app, FpActivity::class.java).putExtra("FPS_ACTION", FpActivity.FPS_ACTION.AUTHENTICATE.ordinal)
        val worker = Executors.newSingleThreadExecutor()
        val answer = worker.submit<Any?> { ActivityStarter.startActivityForResult(app, intent, params, 30) }
        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 30_000
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            started = shadowOf(app).nextStartedActivity
        }
        assertNotNull(started)
        // The activity is only created, not started or resumed, so each test acts on the screen
        // right after onCreate.
        val controller = Robolectric.buildActivity(FpActivity::class.java, started).create()
        shadowOf(Looper.getMainLooper()).idle()
        user(controller.get())
        val result = answer.get(10, TimeUnit.SECONDS) as FpMatcher.ActivityStarterResult?
        worker.shutdown()
        assertTrue(controller.get().isFinishing)
        return result
    }

    /**
     * Each test puts a new, uninitialised SHA256withECDSA Signature into the params.
     */
    private fun signature() = Signature.getInstance("SHA256withECDSA")

    @Test
    fun backOnTheFingerprintPromptCancelsTheMatch() {
        val params = FpMatcher.ActivityParams().apply { signature = signature() }
        val result = runMatcher(params) { it.onBackPressed() }
        assertEquals(IMatcher.RESULT.CANCEL, result!!.Result)
    }

    @Test
    fun aLockedOutSensorEndsTheMatchBeforeAnyPrompt() {
        val params = FpMatcher.ActivityParams().apply { signature = signature(); lockedOut = true }
        // With lockedOut set the activity must answer USER_LOCKOUT by itself. The user lambda does
        // nothing, yet the activity must still finish.
        val result = runMatcher(params) { }
        assertEquals(IMatcher.RESULT.USER_LOCKOUT, result!!.Result)
    }

    @Test
    fun aSuccessWithoutTheSignedCryptoObjectCountsAsAnAuthError() {
        val params = FpMatcher.ActivityParams().apply { signature = signature() }
        // onCompleted reports SUCCESS but passes null for the signature, and the caller must
        // receive ERRORAUTH.
        val result = runMatcher(params) { it.onCompleted(IMatcher.RESULT.SUCCESS, null) }
        assertEquals(IMatcher.RESULT.ERRORAUTH, result!!.Result)
    }
}
