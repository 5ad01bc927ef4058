/*
 * Exercises GenericLogger's file sharing and its file, purge and Splunk router workers against the
 * process-wide Room log store and a local HTTP server that records each request. setUp starts
 * WorkManager and clears the factories left in WorkManagerStore. It then starts the server, fills
 * DabApiHeaders as a signed-out caller and empties the store. Each test builds a logger from
 * settings, finds the WorkSpec it queued with pendingWork and runs it through runAsWorkManager.
 * Database access goes through onDb on a worker thread, and waitForLogs polls the count because
 * the logger stores entries asynchronously.
 */
package com.valsaro.logrecorder.workmanager

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.work.ListenableWorker.Result
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import com.sun.net.httpserver.HttpServer
import com.valsaro.logrecorder.GenericLogger
import com.valsaro.logrecorder.data.ConsoleSettingsConfigData
import com.valsaro.logrecorder.data.DabApiHeaders
import com.valsaro.logrecorder.data.FileSettingsConfigData
import com.valsaro.logrecorder.data.GeneralSettingsConfigData
import com.valsaro.logrecorder.data.LanguageModel
import com.valsaro.logrecorder.data.LoggerSettingsConfigData
import com.valsaro.logrecorder.data.RemoteSettingsConfigData
import com.valsaro.logrecorder.data.SplunkSettingsConfigData
import com.valsaro.logrecorder.repositories.LogRepository
import com.valsaro.logrecorder.room.LogsDataEntity
import com.valsaro.logrecorder.room.LogsDatabase
import com.valsaro.logrecorder.utils.LogUtils
import com.valsaro.pr.network.headers.CommonHeaders
import com.valsaro.testing.pendingWork
import com.valsaro.testing.startWorkManager
import com.valsaro.testing.workerParams
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A plain Application hosts WorkManager (started by the
// manifest's androidx.startup provider). The logger schedules its router workers itself; each is
// then built by WorkManager's own factory from the queued request, as WorkManager runs it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoggerWorkersTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The Splunk endpoint: a server on this machine that records each request's path and body. */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    /**
     * Filled on the server's handler threads and read on the test thread, hence a concurrent list.
     * Each entry is the request path, a space, then the body.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Port 0 let the system pick a free port, so the URI is built from the bound address each time
     * it is read.
     */
    private val splunkUri get() = "http://localhost:${server.address.port}/"

    @Before
    fun setUp() {
        // Started first so that the loggers built in the tests can enqueue their workers and
        // pendingWork can find them.
        startWorkManager(app)
        // The store lives for the process: drop the factories the previous test's logger registered.
        WorkManagerStore.workerFactories.clear()
        // Every path gets the same 200 JSON reply, so the test learns where a worker posted only
        // from the recorded path.
        server.createContext("/") { exchange ->
            requests.add(exchange.requestURI.path + " " + exchange.requestBody.readBytes().decodeToString())
            val body = """{"text":"Success","code":0}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length given here must equal the bytes written next, since a positive length
            // fixes the response's Content-Length.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // A guest: no access token, and no Apigee token (the DAT is no device token), so the
        // request goes out unsigned.
        DabApiHeaders.apply {
            authenticated = false
            interactionId = "interaction-1"
            commonHeaders = CommonHeaders(clientName = "tests")
            datFlow = MutableStateFlow("dat")
            // The Apigee base URL is the same local server as splunkUri, so a Splunk request built
            // on either reaches the recording handler.
            apigeeBaseUrlFlow = MutableStateFlow(splunkUri)
            apigeeClientIdFlow = MutableStateFlow("client")
            accessTokenFlow = MutableStateFlow("")
        }
        // The database outlives each test, so logs stored by earlier tests are removed before any
        // count is checked.
        onDb { it.deleteAllLogs() }
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * Each flag turns on one feature, as the tests below show: purge queues PurgeWorkerName, file
     * queues FileWorkerName, and remote queues SplunkWorkerName. uri only changes the Splunk
     * endpoint, for example to a closed port.
     */
    private fun settings(purge: Boolean = false, file: Boolean = false, remote: Boolean = false, uri: String = splunkUri) =
        LoggerSettingsConfigData(
            // Two logs make 1 MB and the store holds 1 MB: a third log is over capacity.
            GeneralSettingsConfigData(
                enable = true, logLevel = "verbose", numberOfLogsIn1MB = 2, purgeIfExceedsMB = 1,
                periodicPurgeEnabled = purge, purgeFrequencyInMin = 5, overrideConfig = true, saveLogs = true,
                buildVariants = listOf("release"),
            ),
            ConsoleSettingsConfigData(false),
            FileSettingsConfigData(file, "logs", "body", mutableListOf(), 1, "csv"),
            RemoteSettingsConfigData(
                remote, emptyList(),
                SplunkSettingsConfigData(uri, "app-index", "app-source", remote, 30, 60, LanguageModel("ok", "ok")),
            ),
        )

    /** Room refuses the main thread: the store is read and filled from a worker thread. */
    private fun <T> onDb(block: (com.valsaro.logrecorder.room.LogsDataEntityDao) -> T): T {
        val dao = LogsDatabase.getInstance(app).logsDataEntityDao()
        // The single task must finish within ten seconds, or get throws TimeoutException and the
        // test fails instead of hanging.
        return Executors.newSingleThreadExecutor().submit<T> { block(dao) }.get(10, TimeUnit.SECONDS)
    }

    private fun storeLog(event: String) = onDb {
        // Writes straight to the store, bypassing the logger, so the entry exists as soon as this
        // returns.
        it.addLog(LogsDataEntity(0, app.packageName, "id", "test", "E", "id", event, null, null, null, true, emptyMap(), null))
    }

    private fun waitForLogs(count: Long) {
        val end = System.currentTimeMillis() + 30_000
        // Polls every 20 ms for up to 30 s, because the logger writes on its own coroutines. The
        // assert after the loop reports the actual count if it never matched.
        while (onDb { it.getCountAllLogs() } != count && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(count, onDb { it.getCountAllLogs() })
    }

    /** Builds the queued worker through WorkManager's configured factory and runs it. */
    private fun runAsWorkManager(spec: WorkSpec): Result {
        // createWorkerWithDefaultFallback asks this configured factory first and only then builds
        // the class by reflection, as WorkManager itself does.
        val factory = WorkManagerImpl.getInstance(app).configuration.workerFactory
        val worker = factory.createWorkerWithDefaultFallback(app, spec.workerClassName, workerParams(app, spec.input))!!
        // startWork returns a future; the 30 s cap on get turns a stuck worker into a test
        // failure.
        return worker.startWork().get(30, TimeUnit.SECONDS)
    }

    @Test
    fun theLoggedEventsAreSharedAsAFileThroughTheLoggersFileProvider() {
        val logger = GenericLogger(loggerName = "test", context = app, loggerSettings = settings(file = true))
        logger.e("card declined")
        // The log must be stored before the email intent is built, so that the shared file has the
        // event in it.
        waitForLogs(1)

        // Room refuses the main thread, as for onDb.
        val chooser = Executors.newSingleThreadExecutor()
            .submit<Intent?> { runBlocking { logger.getEmailIntentForThisLoggerInstance() } }.get(10, TimeUnit.SECONDS)!!
        // The outer intent is a chooser; the send intent it wraps is the one carrying the
        // attachment URIs.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // single also asserts there is exactly one attachment for the one logged event.
        val uri = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.single()
        assertEquals("com.valsaro.logrecorder.fileprovider", uri.authority)
        // the provider as the manifest declares it
        Robolectric.buildContentProvider(FileProvider::class.java)
            .create(app.packageManager.resolveContentProvider(uri.authority!!, PackageManager.GET_META_DATA)!!)
        // Opening the URI only works once the provider has been created from its manifest entry.
        // GET_META_DATA above brings along the metadata FileProvider reads its paths from.
        assertTrue(app.contentResolver.openInputStream(uri)!!.reader().readText().contains("card declined"))
    }

    @Test
    fun logsThatFillMoreThanOneFileAreAllInTheFileContents() {
        // The file settings allow 1 MB a file.
        GenericLogger(loggerName = "test", context = app, loggerSettings = settings(file = true))
        // Each event takes more than half of that, so the two need two files.
        val filler = "x".repeat(600 * 1024)
        // At 600 KB each, one event fits in a 1 MB file but two together do not.
        storeLog("card declined $filler")
        storeLog("card expired $filler")
        waitForLogs(2)
        // A repository over the same DAO reads back what storeLog wrote, independent of the logger
        // instance.
        val repository = LogRepository(app, LogsDatabase.getInstance(app).logsDataEntityDao(), Mutex(),
            CoroutineScope(Dispatchers.IO), Dispatchers.IO, LogUtils())

        // Room refuses the main thread, as for onDb.
        val (ids, contents) = Executors.newSingleThreadExecutor()
            .submit<Pair<List<Int>, List<String>>> { runBlocking { repository.getFileContentsFromAllLoggerInstances(active = true) } }
            .get(30, TimeUnit.SECONDS)
        // Which content holds which event is not asserted, only that both events appear somewhere.
        assertEquals(2, ids.size)
        assertTrue(contents.any { it.contains("card declined") })
        assertTrue(contents.any { it.contains("card expired") })
    }

    @Test
    fun fileWorkDeletesTheSharedLogFiles() {
        GenericLogger(loggerName = "test", context = app, loggerSettings = settings(file = true))
        // pendingWork finds the spec the logger queued under this unique work name, and the next
        // line checks which worker class it names.
        val spec = pendingWork(app, "FileWorkerName")!!
        assertEquals(FileRouterWorker::class.java.name, spec.workerClassName)
        // The directory the file worker is expected to clear, created with a stale file in it.
        val shared = File(app.getExternalFilesDir(null), "GenericLoggerDirectory").apply { mkdirs() }
        val old = File(shared, "old.csv").apply { writeText("line") }

        // Result.success() compares equal only with a success carrying the same, here empty,
        // output data.
        assertEquals(Result.success(), runAsWorkManager(spec))
        assertFalse(old.exists())
    }

    @Test
    fun purgeWorkTrimsTheStoreToOneMegabyteOnceItIsOverCapacity() {
        GenericLogger(loggerName = "test", context = app, loggerSettings = settings(purge = true))
        val spec = pendingWork(app, "PurgeWorkerName")!!
        assertEquals(PurgeRouterWorker::class.java.name, spec.workerClassName)
        // A shorter period than WorkManager allows is raised to 15 minutes.
        assertEquals(TimeUnit.MINUTES.toMillis(15), spec.intervalDuration)
        (1..5).forEach { storeLog("event $it") }

        // With two logs to the MB and a 1 MB limit, five stored logs are three over capacity. The
        // purge keeps the newest two, as the next line checks.
        assertEquals(Result.success(), runAsWorkManager(spec))
        assertEquals(listOf("event 4", "event 5"), onDb { d -> d.getAllLogs().map { it.event } })
    }

    @Test
    fun splunkWorkSendsTheLoggedEventsToTheConfiguredEndpoint() {
        val logger = GenericLogger(loggerName = "test", context = app, loggerSettings = settings(remote = true))
        val spec = pendingWork(app, "SplunkWorkerName")!!
        assertEquals(SplunkRouterWorker::class.java.name, spec.workerClassName)
        logger.e("card declined")
        logger.e("card %s declined", "4242")
        // Both formatted messages must be stored before the worker reads the store, or the request
        // could carry only one.
        waitForLogs(2)

        assertEquals(Result.success(), runAsWorkManager(spec))
        // single also asserts that the worker sent every stored event in one request.
        val sent = requests.single()
        // The first argument puts the full recorded request in the failure message.
        assertTrue(sent, sent.startsWith("/collect/events "))
        assertTrue(sent, sent.contains("\"index\":\"app-index\"") && sent.contains("\"source\":\"app-source\""))
        // a message without arguments stays as it is; one with arguments is formatted with them
        // (each log is stored on its own coroutine, so they may come in either order)
        assertTrue(sent, listOf("{\"event\":\"card declined\"},{\"event\":\"card 4242 declined\"}",
            "{\"event\":\"card 4242 declined\"},{\"event\":\"card declined\"}").any { sent.contains("\"events\":[$it]") })
    }

    @Test
    fun splunkWorkWithNothingLoggedSucceedsWithoutCallingOut() {
        GenericLogger(loggerName = "test", context = app, loggerSettings = settings(remote = true))

        assertEquals(Result.success(), runAsWorkManager(pendingWork(app, "SplunkWorkerName")!!))
        // An empty store means no request at all, not even an empty batch.
        assertTrue(requests.isEmpty())
    }

    @Test
    fun splunkWorkIsRetriedWhenTheEndpointCannotBeReached() {
        // Binds a free port and closes it when use ends, so a connection to it is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        GenericLogger(loggerName = "test", context = app, loggerSettings = settings(remote = true, uri = "http://localhost:$closedPort/"))
        storeLog("unsent")

        // An unreachable endpoint makes the worker ask WorkManager for a retry rather than fail.
        assertEquals(Result.retry(), runAsWorkManager(pendingWork(app, "SplunkWorkerName")!!))
        // The unsent log is still in the store after the failed attempt.
        waitForLogs(1)
    }

    @Test
    fun splunkWorkFailsWithoutCallingOutWhenTheAppHasNotGivenItsHeaders() {
        GenericLogger(loggerName = "test", context = app, loggerSettings = settings(remote = true))
        storeLog("unsent")
        // Cleared only after the logger is built, so the missing header is met when the worker
        // runs. The worker then fails and no request reaches the server.
        DabApiHeaders.interactionId = null

        assertEquals(Result.failure(), runAsWorkManager(pendingWork(app, "SplunkWorkerName")!!))
        assertTrue(requests.isEmpty())
    }

    @Test
    fun turningPurgingOffCancelsTheWorkAndAStaleRequestFindsNoWorker() {
        GenericLogger(loggerName = "test", context = app, loggerSettings = settings(purge = true))
        val spec = pendingWork(app, "PurgeWorkerName")!!
        // A second logger with the same name and purging off removes the queued purge work.
        GenericLogger(loggerName = "test", context = app, loggerSettings = settings(purge = false))

        assertNull(pendingWork(app, "PurgeWorkerName"))
        // The spec captured earlier still names PurgeRouterWorker, but running it now yields
        // failure rather than a purge.
        assertEquals(Result.failure(), runAsWorkManager(spec))
    }
}
