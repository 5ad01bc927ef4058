/*
 * Tests the messaging configuration rules that run without a request: a saved configuration in the
 * local cache, the cache's empty and stale errors, and the bundled fallback. Koin is started fresh
 * for each test with the app context, the client module and a test MsdkClient, and then the
 * default messaging module is loaded. DefaultMessaging is built only after that, and every
 * fetcher, parser and reader is resolved from its scope. The cache is given unsigned tokens built
 * by plainJwt.
 */
package com.valsaro.pr.messaging

import android.app.Application
import android.content.Context
import com.valsaro.pr.messaging.config.ConfigurationData
import com.valsaro.pr.messaging.config.ConfigurationParser
import com.valsaro.pr.messaging.config.ConfigurationReader
import com.valsaro.pr.messaging.config.DefaultConfigurationFetcher
import com.valsaro.pr.messaging.config.LocalConfigurationFetcher
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Base64

// A plain Application with Koin started on it
// (androidContext) and msdkClientModule; the app's MsdkClient is a plain test client. The messaging
// client is built as the app's messagingModule builds it. Its servers can't be had: only the
// configuration rules that need no request are tested.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultMessagingConfigurationTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var messaging: DefaultMessaging

    /**
     * Fixed answers: not authenticated, no token or chat urls, the DEV config url and logging off.
     */
    private val client = object : MsdkClient {
        override fun getMsisdn() = "5550100"
        override fun isAuth() = false
        override fun getClientId() = "client"
        override fun getAccessTokenUuid(): String? = null
        override fun getTraceId() = "trace"
        override fun getActivationId() = "activation"
        override fun getConfigUrl() = ConfigUrl.DEV
        override suspend fun getExternalChatUrl(): String? = null
        override suspend fun getConversationTokenUrl(): String? = null
        override fun getApplication(): Application = app
        override fun isLoggingEnabled() = false
    }

    @Before
    fun setUp() {
        // The test client is bound as MsdkClient, so anything resolving MsdkClient gets these
        // fixed answers.
        startKoin { androidContext(app); modules(msdkClientModule, module { single<MsdkClient> { client } }) }
        loadKoinModules(defaultMessagingModule)
        // Built after the modules load, since its scope resolves from them.
        messaging = DefaultMessaging()
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * An unsigned token: a base64url header with alg none, base64url claims, and an empty
     * signature after the last dot.
     */
    private fun plainJwt(claims: String): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        return enc.encodeToString("""{"alg":"none"}""".toByteArray()) + "." + enc.encodeToString(claims.toByteArray()) + "."
    }

    @Test
    fun aFreshSavedConfigurationIsTheOneInUseWithoutAskingTheServer() {
        messaging.scope.get<LocalConfigurationFetcher>().save(plainJwt("""{"isMessagingEnabled":true}"""))
        // await blocks until the fetcher's result is ready; that result must equal the saved
        // claims.
        val configuration = runBlocking { messaging.scope.get<DefaultConfigurationFetcher>().configurationData.await() }
        assertEquals(ConfigurationData(isMessagingEnabled = true), configuration)
    }

    @Test
    fun theCacheIsUnusableWhenEmptyOrADayOld() {
        val local = messaging.scope.get<LocalConfigurationFetcher>()
        // Nothing has been saved yet.
        assertThrows(LocalConfigurationFetcher.Errors.ConfigurationCacheEmpty::class.java) { runBlocking { local.configurationData.await() } }
        local.save(plainJwt("""{"isMessagingEnabled":true}"""))
        // Epoch seconds two days back, 172800 seconds before now.
        val twoDaysAgo = System.currentTimeMillis() / 1000 - 2 * 86400
        // commit writes synchronously, so the next read sees the older timestamp under
        // CACHED_TIMESTAMP.
        app.getSharedPreferences("CONFIGURATION_PERSISTENCE", Context.MODE_PRIVATE).edit().putLong("CACHED_TIMESTAMP", twoDaysAgo).commit()
        assertThrows(LocalConfigurationFetcher.Errors.ConfigurationCacheTooOld::class.java) { runBlocking { local.configurationData.await() } }
    }

    @Test
    fun theBundledFallbackConfigurationLeavesMessagingOff() {
        // The fallback comes from parsing the reader's configurationJson directly, not through a
        // fetcher.
        val fallback = messaging.scope.get<ConfigurationParser>().parse(messaging.scope.get<ConfigurationReader>().configurationJson)
        assertEquals(ConfigurationData(isMessagingEnabled = false), fallback)
    }
}
