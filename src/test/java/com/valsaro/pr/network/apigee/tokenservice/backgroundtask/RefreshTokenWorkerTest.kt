/*
 * Tests how TokenAutoRefreshRepositoryImpl schedules refreshes and how the RefreshTokenWorker it
 * enqueues behaves. Results are inspected through the pending work named WORKER_ID_FETCH_TOKEN.
 * The file-level suppression lets the test reach internal members. The repository is built on the
 * StoredToken fake and a real JWTRepositoryImpl, so delays and worker input come from claims in
 * tokens made by jwt. The tests cover scheduling from an explicit token, scheduling from the
 * stored token when the strategy changes, and cancelling on MANUAL. They also cover the worker's
 * two failure paths: missing input ends without further work, while a failed fetch reports failure
 * but enqueues the next attempt itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsaro.pr.network.apigee.tokenservice.backgroundtask

import android.app.Application
import android.util.Base64
import androidx.startup.AppInitializer
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.workDataOf
import com.valsaro.pr.network.apigee.ApigeeInitializer
import com.valsaro.pr.network.apigee.tokenservice.model.LibraryConfig.RefreshStrategy
import com.valsaro.pr.network.apigee.tokenservice.repository.JWTRepositoryImpl
import com.valsaro.pr.network.apigee.tokenservice.repository.TokenAutoRefreshRepositoryImpl
import com.valsaro.pr.network.apigee.tokenservice.repository.TokenAutoRefreshRepositoryImpl.Companion.WORKER_ID_FETCH_TOKEN
import com.valsaro.pr.network.apigee.tokenservice.repository.TokenStoreRepository
import com.valsaro.testing.pendingWork
import com.valsaro.testing.startWorkManager
import com.valsaro.testing.workerParams
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

// A plain Application hosts WorkManager, which the
// manifest's androidx.startup provider starts.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefreshTokenWorkerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun startWork() {
        // Runs before every test, so each repository below has a WorkManager to enqueue into.
        startWorkManager(app)
    }

    /**
     * Nothing is expected to listen on port 1 of localhost, so any fetch from this URL fails.
     */
    private val tokenUrl = "http://localhost:1/token"

    /** A token store holding one cached token, as TokenStoreRepositoryImpl would after a fetch. */
    private class StoredToken(private val token: String?, private val url: String?) : TokenStoreRepository {
        /**
         * Saving and discarding do nothing, so the repository always reads back the token and URL
         * given at construction; getToken(tokenUrl) ignores its argument.
         */
        override suspend fun saveToken(jwtEncodedString: String, tokenUrl: String) = Unit
        override suspend fun getToken(): String? = token
        override suspend fun discardToken() = Unit
        override suspend fun getCachedTokenURL(): String? = url
        override suspend fun getToken(tokenUrl: String): String? = token
    }

    private fun jwt(payload: String): String {
        // Header and payload are URL-safe Base64 without padding or line breaks, joined by dots,
        // with fixed text as the signature segment.
        fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return b64("""{"alg":"RS256"}""") + "." + b64(payload) + ".sig"
    }

    private fun repository(store: TokenStoreRepository = StoredToken(null, null)) =
        TokenAutoRefreshRepositoryImpl(app, store, JWTRepositoryImpl())

    @Test
    fun autoRefreshQueuesTheWorkerWithItsInputOnAnyNetwork() {
        repository().refreshToken(null, "client", "datKey", tokenUrl, RefreshStrategy.AUTO)

        val work = pendingWork(app, WORKER_ID_FETCH_TOKEN)!!
        assertEquals(RefreshTokenWorker::class.java.name, work.workerClassName)
        // Any connected network type satisfies the constraint; an unmetered one is not required.
        assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
        assertEquals("client", work.input.getString(RefreshTokenWorker.CLIENT_ID))
        assertEquals("datKey", work.input.getString(RefreshTokenWorker.DAT_PUBLIC_KEY))
        assertEquals(tokenUrl, work.input.getString(RefreshTokenWorker.TOKEN_URL))
        // No token: the default delay of one hour.
        assertEquals(TimeUnit.HOURS.toMillis(1), work.initialDelay)
    }

    @Test
    fun aLongLivedTokenIsRefreshedAtItsExpiry() {
        // exp is in seconds since the epoch, 30 days from now.
        val exp = System.currentTimeMillis() / 1000 + TimeUnit.DAYS.toSeconds(30)
        val token = jwt("""{"iss":"i","iat":1,"exp":$exp}""")
        repository().refreshToken(token, "client", "datKey", tokenUrl, RefreshStrategy.AUTO)

        val delay = pendingWork(app, WORKER_ID_FETCH_TOKEN)!!.initialDelay
        // Accepted range: 30 days minus one minute up to 30 days. The time between computing exp
        // and scheduling shortens the delay slightly, and cutting exp to whole seconds can remove
        // up to another second.
        assertTrue("delay $delay", delay in TimeUnit.DAYS.toMillis(30) - 60_000..TimeUnit.DAYS.toMillis(30))
    }

    @Test
    fun switchingToAutoSchedulesFromTheStoredTokenAndManualCancels() = runBlocking {
        // sub carries the client and cnf the key. An exp of 2 seconds after the epoch is long
        // past, yet AUTO still enqueues a worker whose input is read from these claims.
        val token = jwt("""{"sub":"storedClient","iss":"i","iat":1,"exp":2,"cnf":"storedKey"}""")
        val repo = repository(StoredToken(token, tokenUrl))

        repo.changeCurrentWorker(RefreshStrategy.AUTO)
        val work = pendingWork(app, WORKER_ID_FETCH_TOKEN)!!
        assertEquals("storedClient", work.input.getString(RefreshTokenWorker.CLIENT_ID))
        assertEquals("storedKey", work.input.getString(RefreshTokenWorker.DAT_PUBLIC_KEY))

        // MANUAL is expected to cancel the pending work under the same name.
        repo.changeCurrentWorker(RefreshStrategy.MANUAL)
        assertNull(pendingWork(app, WORKER_ID_FETCH_TOKEN))
    }

    @Test
    fun autoWithNoStoredTokenSchedulesNothing() = runBlocking {
        // A URL is stored but no token, so there are no claims to read client or key from and no
        // work is expected.
        repository(StoredToken(null, tokenUrl)).changeCurrentWorker(RefreshStrategy.AUTO)
        assertNull(pendingWork(app, WORKER_ID_FETCH_TOKEN))
    }

    @Test
    fun theWorkerFailsWithoutRetryWhenItsInputIsMissing() {
        // Only CLIENT_ID is given, without DAT_PUBLIC_KEY or TOKEN_URL. get() blocks until the
        // worker's result is available; that result must be failure, and no follow-up work may be
        // enqueued.
        val worker = RefreshTokenWorker(app, workerParams(app, workDataOf(RefreshTokenWorker.CLIENT_ID to "client")))
        assertEquals(Result.failure(), worker.startWork().get())
        assertNull(pendingWork(app, WORKER_ID_FETCH_TOKEN))
    }

    @Test
    fun anUnreachableTokenServerReschedulesAnAutoRefreshAndFails() {
        // The library's Koin application gets its context from its androidx.startup initializer.
        AppInitializer.getInstance(app).initializeComponent(ApigeeInitializer::class.java)
        // With all three inputs present, the worker gets past its input check and tries the
        // unreachable token URL.
        val input = workDataOf(
            RefreshTokenWorker.CLIENT_ID to "client",
            RefreshTokenWorker.DAT_PUBLIC_KEY to "datKey",
            RefreshTokenWorker.TOKEN_URL to tokenUrl,
        )

        assertEquals(Result.failure(), RefreshTokenWorker(app, workerParams(app, input)).startWork().get())

        // The failed run enqueues the next attempt itself, with the same client and the one-hour
        // default delay, while its own result stays failure rather than retry.
        val next = pendingWork(app, WORKER_ID_FETCH_TOKEN)!!
        assertEquals("client", next.input.getString(RefreshTokenWorker.CLIENT_ID))
        assertEquals(TimeUnit.HOURS.toMillis(1), next.initialDelay)
    }
}
