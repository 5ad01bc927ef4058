/*
 * Drives WtfService through a Messenger wrapped around the binder from onBind. Each request is a
 * bare Message whose replyTo is a client Messenger on the main looper. Each reply the client
 * receives is recorded as a what:arg1 string, with the Bundle's eventName appended when present,
 * so a whole exchange is compared as one ordered list. Before each test the Application is
 * installed through useAsTmoApp. Afterwards the connection debug flag, the log level and that
 * installation are reset, so global settings a test changes do not leak into the next one.
 */
package com.valsaro.pr.mytmobile.wtfinterface

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import com.valsaro.testing.releaseTmoApp
import com.valsaro.testing.useAsTmoApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The debugging service a companion tool binds to: it talks through Messengers, answering each
// request on the client's replyTo and forwarding the app's bus events while bound.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WtfServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val replies = mutableListOf<String>()
    /**
     * Example: what 9335 and arg1 1 with no Bundle is stored as "9335:1"; what 9344, arg1 0 and
     * eventName "x" becomes "9344:0:x".
     */
    private val client = Messenger(Handler(Looper.getMainLooper()) { msg ->
        replies += "${msg.what}:${msg.arg1}" + ((msg.obj as? Bundle)?.getString("eventName")?.let { ":$it" } ?: "")
        // Returning true marks the message as handled.
        true
    })

    @Before
    fun setUp() = useAsTmoApp(app)

    @After
    fun tearDown() {
        ConnectionSdk.setDebug(false)
        TmoLog.setLevel(Int.MAX_VALUE)
        releaseTmoApp()
    }

    private fun Messenger.ask(what: Int) {
        // The Message has no target and carries only what; the service answers through replyTo.
        // Idling lets both the request and any reply run before the next call.
        send(Message.obtain(null, what).apply { replyTo = client })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aBoundToolIsAnsweredOnItsMessengerAndSwitchesTheConnectionDebugging() {
        val controller = Robolectric.buildService(WtfService::class.java, Intent()).create()
        val service = Messenger(controller.get().onBind(Intent()))

        service.ask(9330)
        service.ask(9331)
        service.ask(9334)
        service.ask(9332)
        service.ask(9334)

        // Five requests produce three expected replies, so not every request is answered; the
        // order of the list is part of the check.
        assertEquals(listOf("9333:0", "9335:1", "9335:0"), replies)
    }

    @Test
    fun busEventsReachTheToolOnlyWhileItIsBound() {
        val controller = Robolectric.buildService(WtfService::class.java, Intent()).create()
        val service = Messenger(controller.get().onBind(Intent()))
        service.ask(9330)
        // Clearing here drops the answer to the first request, so only events forwarded afterwards
        // are compared.
        replies.clear()

        AppInstances.eventBus.broadcast(BusEvent("login.event.done"))
        shadowOf(Looper.getMainLooper()).idle()
        // After onUnbind the second event must not be forwarded, and the service's disposable
        // field is expected to be null.
        controller.get().onUnbind(Intent())
        AppInstances.eventBus.broadcast(BusEvent("login.event.again"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("9344:0:login.event.done"), replies)
        assertTrue(controller.get().disposable == null)
    }
}
