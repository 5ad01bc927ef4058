/*
 * Robolectric tests for the FIDO client's prompt screens and helper activities. Each test gives
 * run a caller, which run executes on a worker thread because it blocks until the screen answers.
 * run polls the application for the started intent, builds that activity from it, and lets the
 * test's user lambda act on it. It then collects the caller's answer and checks that the screen
 * has finished itself. Assertions cover both what each screen shows and the value it hands back.
 */
package com.dorrotro.android.client

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.dorrotro.android.client.appsdk.FidoOut
import com.dorrotro.android.client.appsdk.ResultType
import com.dorrotro.android.client.appsdk.commlib.IntentHelperActivity
import com.dorrotro.android.client.appsdk.commlib.UafIntentCommClient
import com.dorrotro.android.client.appsdk.common.ClientPickerActivity
import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo
import com.dorrotro.android.client.asm.core.TransactionActivity
import com.dorrotro.android.client.commlib.ICommunicationClientResponse
import com.dorrotro.android.client.core.ConfirmationActivity
import com.dorrotro.android.client.utils.ActivityStarter
import com.dorrotro.android.client.utils.AuthenticatorFilterInParams
import com.dorrotro.android.client.utils.DefaultUserSelectionUI
import com.dorrotro.android.client.utils.Outcome
import com.dorrotro.android.client.utils.SelectFromDialogActivity
import com.dorrotro.android.uaf.framework.agent.UafAppSdkIntent
import com.dorrotro.android.uaf.framework.service.SelectAuthenticatorActivity
import com.dorrotro.android.uaf.framework.service.UIAuthenticatorFilter
import com.garletra.android.framework.tm.AsmIntentHelperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

// The FIDO client's prompt screens: each is started through ActivityStarter from a worker thread
// (as its caller does) and hands its answer back to that waiting caller.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FidoClientScreensTest {
    /**
     * A getter, so each use reads the application Robolectric currently holds for the running
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs [caller] on a worker (it blocks in ActivityStarter), creates the activity it starts,
     * lets [user] act on it, and returns what the caller got back.
     */
    private fun <A : Activity> run(cls: Class<A>, caller: () -> Any?, user: (ActivityController<A>) -> Unit): Any? {
        // The caller blocks until the screen answers, so it must run off the test thread, or the
        // activity could never be built to answer it.
        val worker = Executors.newSingleThreadExecutor()
        val answer = worker.submit<Any?> { caller() }
        var started: Intent? = null
        // Polls every 20 ms for up to 30 seconds, because the worker starts the activity at an
        // unknown moment. If it never does, started stays null and assertNotNull fails.
        val deadline = System.currentTimeMillis() + 30_000
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            started = shadowOf(app).nextStartedActivity
        }
        assertNotNull(started)
        assertEquals(cls.name, started!!.component!!.className)
        // Builds the activity from the very intent the caller sent, so its extras reach the
        // screen, and drives it through create, start and resume.
        val controller = Robolectric.buildActivity(cls, started).create().start().resume()
        // Runs the work queued on the main looper, so the screen's views are set up before user
        // touches them.
        shadowOf(Looper.getMainLooper()).idle()
        user(controller)
        // Waits at most 10 seconds for the caller's answer. Future.get throws TimeoutException if
        // the screen never answers.
        val result = answer.get(10, TimeUnit.SECONDS)
        worker.shutdown()
        // Every screen must finish itself once it has answered.
        assertTrue(controller.get().isFinishing)
        return result
    }

    /**
     * Builds a caller that starts an explicit intent for cls, carrying the given extras, through
     * ActivityStarter, the same way the production callers reach these screens. incoming is passed
     * along as the caller's input and defaults to null.
     */
    private fun starter(cls: Class<*>, extras: Intent.() -> Unit = {}, incoming: Any? = null): () -> Any? = {
        ActivityStarter.startActivityForResult(app, Intent(app, cls).apply(extras), incoming, 30)
    }

    /**
     * Taps a row through the list's item-click listener, passing no view and using the position as
     * the id.
     */
    private fun ListView.tap(position: Int) = performItemClick(null, position, position.toLong())

    @Test
    fun theIntentHelperForwardsTheRequestToTheUafClientAndReturnsItsAnswer() {
        // Names the test app's own package here. The not-installed test below names a package that
        // is not present and gets NOT_INSTALLED instead.
        UafAppSdkIntent.instance().init(app, null, app.packageName)
        var out: Any? = null
        val client = UafIntentCommClient(app)
        val request = Intent().putExtra("message", "{\"uafProtocolMessage\":\"req\"}")
        // sendRequest blocks on the worker until the helper returns. The result reaches
        // onResponse, which stores it in out for the checks after run.
        run(IntentHelperActivity::class.java, {
            client.sendRequest(null, null, request, object : ICommunicationClientResponse {
                override fun onResponse(operation: String?, data: Any?) { out = data }
                override fun onError(operation: String?) {}
                override fun onRemoveRequest() {}
            })
        }) { c ->
            val forwarded = shadowOf(c.get()).nextStartedActivityForResult
            // The helper must forward a FIDO_OPERATION intent with the UAF client MIME type to the
            // client's intent activity, carrying the request message unchanged.
            assertEquals("org.fidoalliance.intent.FIDO_OPERATION", forwarded.intent.action)
            assertEquals("application/fido.uaf_client+json", forwarded.intent.type)
            assertEquals("com.dorrotro.android.uaf.framework.service.MfacIntentActivity", forwarded.intent.component!!.className)
            assertEquals("{\"uafProtocolMessage\":\"req\"}", forwarded.intent.getStringExtra("message"))
            // Fakes the client's reply: a success error code plus a message whose
            // uafProtocolMessage is resp. The helper must unpack it into fidoStatus SUCCESS and
            // fidoResponse resp.
            val reply = Intent().putExtra("errorCode", Outcome.SUCCESS.uafErrorCode)
                .putExtra("message", "{\"uafProtocolMessage\":\"resp\"}")
            shadowOf(c.get()).receiveResult(forwarded.intent, Activity.RESULT_OK, reply)
        }
        val fido = out as FidoOut
        assertEquals(ResultType.SUCCESS, fido.fidoStatus)
        assertEquals("resp", fido.fidoResponse)
    }

    @Test
    fun withNoUafClientInstalledTheHelperAnswersNotInstalledAtOnce() {
        // No client is installed under this package, so the helper must answer at once without
        // forwarding anything, and the user lambda stays empty.
        UafAppSdkIntent.instance().init(app, null, "com.example.noclient")
        var out: Any? = null
        run(IntentHelperActivity::class.java, {
            UafIntentCommClient(app).sendRequest(null, null, Intent(), object : ICommunicationClientResponse {
                override fun onResponse(operation: String?, data: Any?) { out = data }
                override fun onError(operation: String?) {}
                override fun onRemoveRequest() {}
            })
        }) { }
        assertEquals(ResultType.NOT_INSTALLED, (out as FidoOut).fidoStatus)
    }

    @Test
    fun theClientPickerReportsTheTappedClient() {
        // The picker must list the two names passed in CLIENTS_LIST and return the index of the
        // tapped one, here 1.
        val result = run(ClientPickerActivity::class.java,
            starter(ClientPickerActivity::class.java, { putStringArrayListExtra(ClientPickerActivity.CLIENTS_LIST, arrayListOf("a", "b")) })) { c ->
            val list = c.get().findViewById<ListView>(com.dorrotro.android.client.appsdk.R.id.clientChooseListView)
            assertEquals(2, list.adapter.count)
            // the user leaves for another app before choosing, and comes back
            c.pause().stop().restart().resume()
            list.tap(1)
            // The chosen index must still reach the caller when the screen is paused and stopped
            // after the tap.
            c.pause().stop()
        }
        assertEquals(1, result)
    }

    @Test
    fun theTransactionScreenShowsTheTextAndConfirms() {
        // The transaction text travels as URL-safe Base64 without wrapping or padding, and the
        // screen must decode it back to Pay 5.
        val text = android.util.Base64.encodeToString("Pay 5".toByteArray(),
            android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP or android.util.Base64.NO_PADDING)
        val result = run(TransactionActivity::class.java,
            starter(TransactionActivity::class.java, { putExtra(TransactionActivity.TRANSACTION, text) })) { c ->
            assertEquals("Pay 5", c.get().findViewById<TextView>(com.dorrotro.android.asmsdk.R.id.transaction_text).text.toString())
            // Confirm must make the caller receive Outcome.SUCCESS.
            c.get().findViewById<Button>(com.dorrotro.android.asmsdk.R.id.id_confirm_btn).performClick()
        }
        assertEquals(Outcome.SUCCESS, result)
    }

    @Test
    fun theConfirmationScreenShowsThePromptAndDeclineCancels() {
        val result = run(ConfirmationActivity::class.java,
            starter(ConfirmationActivity::class.java, { putExtra(ConfirmationActivity.KEY_PROMPT_TEXT, "Allow?") })) { c ->
            assertEquals("Allow?", c.get().findViewById<TextView>(com.dorrotro.android.asmsdk.R.id.asm_presence_text_view).text.toString())
            // Decline must make the caller receive Outcome.CANCELED.
            c.get().findViewById<Button>(com.dorrotro.android.asmsdk.R.id.asm_presence_decline_button).performClick()
        }
        assertEquals(Outcome.CANCELED, result)
    }

    @Test
    fun anEmptyPromptImageStillShowsThePromptText() {
        val result = run(ConfirmationActivity::class.java,
            starter(ConfirmationActivity::class.java, {
                putExtra(ConfirmationActivity.KEY_PROMPT_TEXT, "Allow?")
                // An empty image string must not hide the prompt: the text stays visible and still
                // reads Allow?.
                putExtra(ConfirmationActivity.KEY_PROMPT_IMG_64, "")
            })) { c ->
            val prompt = c.get().findViewById<TextView>(com.dorrotro.android.asmsdk.R.id.asm_presence_text_view)
            assertEquals("Allow?", prompt.text.toString())
            assertEquals(View.VISIBLE, prompt.visibility)
            c.get().findViewById<Button>(com.dorrotro.android.asmsdk.R.id.asm_presence_decline_button).performClick()
        }
        assertEquals(Outcome.CANCELED, result)
    }

    @Test
    fun theUserSelectionDialogReturnsTheChosenUser() {
        // openUI runs on the worker and blocks until the dialog answers. Tapping bob, at position
        // 1, returns 1: the index, not the name.
        val result = run(SelectFromDialogActivity::class.java,
            { DefaultUserSelectionUI().openUI(app, arrayListOf("ann", "bob"), false) }) { c ->
            val list = c.get().findViewById<ListView>(com.dorrotro.android.common.R.id.dialogListView)
            assertEquals("bob", list.adapter.getItem(1))
            list.tap(1)
        }
        assertEquals(1, result)
    }

    @Test
    fun theAuthenticatorPickerKeepsOnlyTheChosenGroup() {
        fun info(t: String) = AuthenticatorInfo().apply { title = t; description = "d-$t" }
        // Two groups with one authenticator each. Tapping row 1 must leave only the finger group
        // in mAuthenticators.
        val groups = listOf(listOf(info("face")), listOf(info("finger")))
        val inParams = AuthenticatorFilterInParams().apply { context = app; authenticators = groups }
        val out = run(SelectAuthenticatorActivity::class.java, { UIAuthenticatorFilter().process(inParams) }) { c ->
            assertEquals(2, c.get().choices.size)
            c.get().findViewById<ListView>(com.dorrotro.android.mfac.uaf.R.id.auth_list_view).tap(1)
        } as com.dorrotro.android.client.utils.AuthenticatorFilterOutParams
        assertEquals(listOf(groups[1]), out.mAuthenticators)
    }

    @Test
    fun backOnTheAuthenticatorPickerCancelsTheOperation() {
        fun info(t: String) = AuthenticatorInfo().apply { title = t; description = "d-$t" }
        val inParams = AuthenticatorFilterInParams().apply { context = app; authenticators = listOf(listOf(info("face")), listOf(info("finger"))) }
        // Back must answer with the operation cancelled and no authenticators kept.
        val out = run(SelectAuthenticatorActivity::class.java, { UIAuthenticatorFilter().process(inParams) }) { c ->
            c.get().onBackPressed()
        } as com.dorrotro.android.client.utils.AuthenticatorFilterOutParams
        assertTrue(out.mOperationCanceled)
        assertTrue(out.mAuthenticators.isEmpty())
    }

    @Test
    fun theAsmHelperCallsTheNamedAsmAndReturnsItsMessage() {
        // The helper must call exactly the ASM named in COMPONENT_NAME with the ASM MIME type,
        // pass IN_PARAM as its message, and return the ASM's reply message string unchanged.
        val asm = ComponentName("com.example.asm", "com.example.asm.AsmActivity")
        val result = run(AsmIntentHelperActivity::class.java,
            starter(AsmIntentHelperActivity::class.java, { putExtra("COMPONENT_NAME", asm); putExtra("IN_PARAM", "{\"requestType\":\"GetInfo\"}") })) { c ->
            val call = shadowOf(c.get()).nextStartedActivityForResult
            assertEquals("org.fidoalliance.intent.FIDO_OPERATION", call.intent.action)
            assertEquals(asm, call.intent.component)
            assertEquals("application/fido.uaf_asm+json", call.intent.type)
            assertEquals("{\"requestType\":\"GetInfo\"}", call.intent.getStringExtra("message"))
            shadowOf(c.get()).receiveResult(call.intent, Activity.RESULT_OK, Intent().putExtra("message", "{\"statusCode\":0}"))
        }
        assertEquals("{\"statusCode\":0}", result)
    }
}
