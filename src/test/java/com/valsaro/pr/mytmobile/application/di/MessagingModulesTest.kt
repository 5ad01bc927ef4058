/*
 * Checks what the app's Koin graph hands out for messaging and co-browsing. startAppGraph starts
 * the graph on a plain Application before each test, and stopKoin clears it after. The first test
 * resolves MsdkClient and Messaging twice each, so assertSame shows each is a single instance, and
 * reads the client's fixed settings. The second test checks that two Quarara repository bindings
 * resolve to one object and that a session fails to start for lack of a licence.
 */
package com.valsaro.pr.mytmobile.application.di

import android.app.Application
import com.valsaro.pr.messaging.ConfigUrl
import com.valsaro.pr.messaging.DefaultMessaging
import com.valsaro.pr.messaging.Messaging
import com.valsaro.pr.messaging.MsdkClient
import com.valsaro.pr.mytmobile.message.MsdkClientImpl
import com.valsaro.pr.mytmobile.quarara.Quarara
import com.valsaro.pr.mytmobile.quarara.data.QuararaRedactionRepository
import com.valsaro.pr.mytmobile.quarara.data.QuararaRedactionRepositoryImpl
import com.valsaro.pr.mytmobile.quarara.data.QuararaRepository
import com.valsaro.pr.mytmobile.quarara.data.QuararaRepositoryLicenseException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.valsaro.testing.startAppGraph
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The messaging client and the co-browsing (Quarara) graph resolved from Koin started with the
// modules TMobileApplication.initKoin lists (startAppGraph), on a plain Application (the app's own start is the
// lead's start test). The messaging and Quarara servers can't be had: nothing here calls them.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagingModulesTest {
    /**
     * A getter rather than a stored value, because each test starts a new Koin context and the old
     * one is gone after stopKoin.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        startAppGraph(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theMessagingClientIsTheAppsGuestClientOnTheDevelopmentConfiguration() {
        val client = koin.get<MsdkClient>()
        assertTrue(client is MsdkClientImpl)
        assertSame(client, koin.get<MsdkClient>())
        // The client id is the app's package name.
        assertEquals("com.valsaro.pr.mytmobile", client.getClientId())
        // isAuth is false, so this is the guest (unauthenticated) client.
        assertFalse(client.isAuth())
        assertEquals(ConfigUrl.DEV, client.getConfigUrl())
        // getConversationTokenUrl is a suspend function, so it is called inside runBlocking. Only
        // the path suffix is checked, not the host.
        assertTrue(runBlocking { client.getConversationTokenUrl() }!!.endsWith("umw-token/messaging/gettoken"))

        val messaging = koin.get<Messaging>()
        assertTrue(messaging is DefaultMessaging)
        assertSame(messaging, koin.get<Messaging>())
    }

    @Test
    fun quararaSharesOneRedactionRepositoryAndStartsNoSessionWithoutALicence() {
        // Resolving the implementation class and the interface gives one and the same instance.
        assertSame(koin.get<QuararaRedactionRepositoryImpl>(), koin.get<QuararaRedactionRepository>())
        // Resolving Quarara must not throw; the object itself isn't inspected.
        koin.get<Quarara>()
        // runBlocking rethrows the exception from startSession, so assertThrows sees the licence
        // exception itself.
        assertThrows(QuararaRepositoryLicenseException::class.java) { runBlocking { koin.get<QuararaRepository>().startSession() } }
    }
}
