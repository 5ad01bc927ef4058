/*
 * Tests the app-indexing job service and the AppIndexManager it works with. Each test starts Koin
 * with this test's one manager, so the service resolves the same object the test later inspects.
 * The first test enqueues work through JobIntentService and drives the job as JobScheduler would,
 * through runJob. It then reads the Firebase app index that the manager filled. The other tests
 * call the manager directly: setupIndex turns a parsed app-link entry into an Indexable or null,
 * and getAppIndexableBasedOnSliceUri looks up an entry in the manager's tmoappIndex by slice uri.
 */
package com.valsaro.pr.mytmobile.appindex

import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobWorkItem
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import androidx.core.app.JobIntentService
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.Indexable
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts the service, and Koin holds the one AppIndexManager the app module
// declares (a single).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppIndexingUpdateServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own manager and
     * its own Koin single.
     */
    private val manager = AppIndexManager()

    @Before
    fun setUp() {
        // This must run before the service is created, because the service resolves
        // AppIndexManager from Koin; stopKoin in tearDown lets the next test start a fresh
        // context.
        startKoin { androidContext(app); modules(module { single { manager } }) }
        // JobIntentService keeps its enqueuers (and their JobScheduler) statically: drop the
        // previous test's, so work lands in this test's scheduler.
        JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Runs a queued job as JobScheduler does: binds the service, starts the job through the binder
     * its engine returns, and hands out [work] when the service asks for it. Returns the work the
     * service marked complete.
     */
    private fun runJob(jobId: Int, work: JobWorkItem): List<Int> {
        // A thread-safe list, because JobIntentService completes work from its background
        // processing while this thread polls the list.
        val completed = CopyOnWriteArrayList<Int>()
        // Holds the one work item: dequeueWork hands it out once and returns null after that,
        // which tells the service no work is left.
        val queue = ArrayDeque(listOf(work))
        // IJobCallback is a non-public framework interface, so it is loaded by name and
        // implemented with a dynamic proxy.
        val callbackType = Class.forName("android.app.job.IJobCallback")
        // A local Binder whose queryLocalInterface returns the proxy, so calls that JobParameters
        // makes on its callback binder go straight to the proxy.
        val callback = object : Binder() {
            val impl = Proxy.newProxyInstance(callbackType.classLoader, arrayOf(callbackType)) { _, m, args ->
                when (m.name) {
                    "dequeueWork" -> synchronized(queue) { queue.removeFirstOrNull() }
                    "completeWork" -> { completed.add(args[1] as Int); true }
                    "asBinder" -> this
                    else -> null
                }
            } as IInterface
            override fun queryLocalInterface(descriptor: String): IInterface = impl
        }
        // JobParameters has no public constructor. The code picks the one whose first parameter is
        // an IBinder and fills its arguments by type, so it doesn't rely on the exact parameter
        // list.
        val ctor = JobParameters::class.java.declaredConstructors.first { it.parameterTypes.firstOrNull() == IBinder::class.java }
        var idSet = false
        val args = ctor.parameterTypes.map {
            when (it) {
                IBinder::class.java -> callback
                // Only the first int parameter gets the job id and any later int gets 0. For
                // example, for (IBinder, int, Bundle, int) the arguments are callback, jobId,
                // null, 0.
                Int::class.javaPrimitiveType -> if (!idSet) { idSet = true; jobId } else 0
                Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        }
        val params = ctor.newInstance(*args.toTypedArray()) as JobParameters

        // Built through Robolectric, so onCreate runs before onBind.
        val service = Robolectric.buildService(AppIndexingUpdateService::class.java).create().get()
        // onBind returns the binder of the service's job engine, and IJobService.Stub.asInterface
        // turns it into the interface whose startJob the framework would call.
        val engine = Class.forName("android.app.job.IJobService\$Stub").getMethod("asInterface", IBinder::class.java)
            .invoke(null, service.onBind(Intent()))
        // startJob only posts to the main looper; the job starts running once the loop below idles
        // it.
        engine.javaClass.getMethod("startJob", JobParameters::class.java).invoke(engine, params)
        // Polls for up to 30 seconds. Idling runs the posted messages, and the sleep gives the
        // background worker time to call completeWork.
        val end = System.currentTimeMillis() + 30_000
        while (completed.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If the wait times out, this list is empty, so the caller's assertion fails with an empty
        // list.
        return completed
    }

    @Test
    fun queuedIndexingJobCompletesItsWorkWithTheAppLinksIndexLoaded() {
        // Schedules the work on Robolectric's JobScheduler for this application.
        AppIndexingUpdateService.enqueueWork(app, Intent())
        // The test expects a pending job under id 777777 that names this service.
        val job = app.getSystemService(JobScheduler::class.java)!!.getPendingJob(777777)!!
        assertEquals(AppIndexingUpdateService::class.java.name, job.service.className)

        // A JobWorkItem built here keeps work id 0, so listOf(0) means that one item was
        // completed.
        assertEquals(listOf(0), runJob(777777, JobWorkItem(Intent())))
        // The bundled res/raw/app_links entries reach the device's app index, each under the slice
        // uri of its app link (the index is read from the Firebase stand-in that the manager updates).
        val indexed = FirebaseAppIndex::class.java.getDeclaredField("index").apply { isAccessible = true }
            .get(FirebaseAppIndex.getInstance(app)) as Map<*, *>
        // The check compares lists, so the index's values must come in exactly this order of
        // entries.
        assertEquals(listOf("chrome_bill", "chrome_account", "chrome_shop").map { Uri.parse("content://com.valsaro.pr.mytmobile/$it") },
            indexed.values.map { (it as Indexable).sliceUri })
        assertEquals(listOf("Bill", "Account", "Shop"), indexed.values.map { (it as Indexable).name })
    }

    /**
     * Wraps one entry in the applinks envelope that getAppIndexObject parses; single() fails
     * unless exactly one entry comes back.
     */
    private fun indexable(json: String) = manager.getAppIndexObject("""{"applinks":[$json]}""").appIndexables!!.single()

    @Test
    fun onlyCompleteEntriesAreIndexedUnderTheirSliceUri() {
        val entry = indexable("""{"cta_id":"chrome_bill","web":"https://example.com/bill","image":"https://example.com/i.png",
            "title":"Pay bill","subtitle":"","keywords":["bill","pay"]}""")
        val indexed = manager.setupIndex(entry)!!
        assertEquals("https://example.com/bill", indexed.url)
        assertEquals("Pay bill", indexed.name)
        // The empty subtitle gives a null description, not an empty one.
        assertNull(indexed.description)
        assertEquals(listOf("bill", "pay"), indexed.keywords)
        // The slice uri is the app's content authority followed by the entry's cta_id.
        assertEquals(Uri.parse("content://com.valsaro.pr.mytmobile/chrome_bill"), indexed.sliceUri)

        // An entry with no image gives null.
        assertNull(manager.setupIndex(indexable("""{"cta_id":"x","web":"https://example.com","title":"t","keywords":["k"]}""")))
        // An entry with no title gives null.
        assertNull(manager.setupIndex(indexable("""{"cta_id":"x","web":"https://example.com","image":"i","keywords":["k"]}""")))
    }

    @Test
    fun aSliceUriFindsItsEntryEvenWithAQueryAndAnUnknownOneFindsNone() {
        // Assigns the index directly, so the lookups below see only these two entries.
        manager.tmoappIndex = manager.getAppIndexObject("""{"applinks":[{"cta_id":"chrome_bill"},{"cta_id":"usage"}]}""")
        // The query part (?ref=...) doesn't stop the match; the entry is found by the uri's path.
        assertEquals("usage", manager.getAppIndexableBasedOnSliceUri(Uri.parse("content://com.valsaro.pr.mytmobile/usage?ref=googandslc"))!!.ctaId)
        assertNull(manager.getAppIndexableBasedOnSliceUri(Uri.parse("content://com.valsaro.pr.mytmobile/other")))
    }
}
