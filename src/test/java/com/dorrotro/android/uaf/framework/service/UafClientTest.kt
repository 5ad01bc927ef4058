/*
 * One test binds UafService, turns its binder into an IUAFOperation and sends a DISCOVER request;
 * the listener stores the response, which is then checked for its type, a success code and
 * discovery data. The other starts MfacIntentActivity with the UAF_OPERATION type but no message,
 * idles the main looper until the activity finishes, and checks that the error goes back inside an
 * OK result.
 */
package com.dorrotro.android.uaf.framework.service

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.dorrotro.android.client.appsdk.uaf.UafIntentParser
import com.dorrotro.android.client.utils.Outcome
import org.fidoalliance.aidl.IUAFOperation
import org.fidoalliance.aidl.IUAFResponseListener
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

// A plain Application hosts the UAF client.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UafClientTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theBoundServiceAnswersDiscoveryWithThisClient() {
        val service = Robolectric.buildService(UafService::class.java).create().get()
        // For a binder in the same process, asInterface returns the service's own stub, so
        // process() calls the listener before it returns and answer is already set when the
        // assertions run.
        val operation = IUAFOperation.Stub.asInterface(service.onBind(Intent("org.fidoalliance.aidl.FIDO_OPERATION")))
        var answer: Intent? = null
        val request = Intent().putExtra(UafIntentParser.EXTRA_INTENT_TYPE, "DISCOVER")
        operation.process(request, object : IUAFResponseListener.Stub() {
            override fun onResult(uafResponse: Intent) { answer = uafResponse }
        })
        assertEquals("DISCOVER_RESULT", answer!!.getStringExtra(UafIntentParser.EXTRA_INTENT_TYPE))
        // The error code is a short extra; the default of -1 makes a missing extra fail the
        // comparison.
        assertEquals(Outcome.SUCCESS.uafErrorCode, answer!!.getShortExtra(UafIntentParser.EXTRA_ERROR_CODE, -1))
        assertTrue(answer!!.getStringExtra(UafIntentParser.EXTRA_DISCOVERY_DATA)!!.contains("clientVersion"))
    }

    @Test
    fun anOperationWithoutItsMessageEndsTheActivityWithAProtocolError() {
        val request = Intent(app, MfacIntentActivity::class.java)
            .putExtra(UafIntentParser.EXTRA_INTENT_TYPE, "UAF_OPERATION")
        val activity = Robolectric.buildActivity(MfacIntentActivity::class.java, request).create().get()
        val deadline = System.currentTimeMillis() + 30_000
        // The activity answers asynchronously, so the main looper is idled every 20 ms until it
        // finishes or 30 s pass.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A protocol error is reported inside an OK result, through the error-code extra, not as
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertNotNull(result)
        assertEquals(Outcome.PROTOCOL_ERROR.uafErrorCode, result.getShortExtra(UafIntentParser.EXTRA_ERROR_CODE, -1))
    }
}
