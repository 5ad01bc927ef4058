/*
 * Tests KeepAliveService and DatRefreshJobService as JobScheduler would run them, with useAsTmoApp
 * before each test and releaseTmoApp after it. runAndStop builds JobParameters around a proxy
 * IJobCallback that records each callback as "method:second argument". It starts the job through
 * the service's binder, idles the main looper, then stops the job and idles again. The keep-alive
 * tests check the job KeepAliveServiceManager schedules, what a run leaves in LaunchIntent, and
 * that only the manager that scheduled the job cancels it. The DAT test schedules a job by hand,
 * runs it and cancels it twice.
 */
package com.valsaro.pr.mytmobile.common.jobservice

import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import com.valsaro.pr.mytmobile.common.intent.LaunchIntent
import com.valsaro.pr.mytmobile.dat.DatRefreshJobService
import com.valsaro.pr.mytmobile.keepalive.KeepAliveService
import com.valsaro.pr.mytmobile.keepalive.KeepAliveServiceManager
import com.valsaro.testing.releaseTmoApp
import com.valsaro.testing.useAsTmoApp
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The app's job services, scheduled as its start-up actions schedule or cancel them
// (InitKeepAliveManager, InitDatManagement), and run as JobScheduler runs a job: through the binder
// the service returns, acknowledging start and stop on the job's callback.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppJobServicesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks the application for its scheduler again.
     */
    private val scheduler get() = app.getSystemService(JobScheduler::class.java)!!

    @Before
    fun setUp() = useAsTmoApp(app)

    @After
    fun tearDown() = releaseTmoApp()

    /** Starts, then stops, job [jobId] on [service] as JobScheduler does; returns the acknowledgements. */
    private fun runAndStop(service: Class<out JobService>, jobId: Int): List<String> {
        // Read only after both idles, once the service has made its acknowledgements.
        val acks = mutableListOf<String>()
        val callbackType = Class.forName("android.app.job.IJobCallback")
        val callback = object : Binder() {
            val impl = Proxy.newProxyInstance(callbackType.classLoader, arrayOf(callbackType)) { _, m, args ->
                when (m.name) {
                    "asBinder" -> this
                    else -> { acks += "${m.name}:${args?.getOrNull(1)}"; null }
                }
            } as IInterface
            override fun queryLocalInterface(descriptor: String): IInterface = impl
        }
        // The same reflective construction as in the app-index test: the first int parameter is
        // the job id, other ints are 0, booleans are false and the rest are null.
        val ctor = JobParameters::class.java.declaredConstructors.first { it.parameterTypes.firstOrNull() == IBinder::class.java }
        var idSet = false
        val args = ctor.parameterTypes.map {
            when (it) {
                IBinder::class.java -> callback
                Int::class.javaPrimitiveType -> if (!idSet) { idSet = true; jobId } else 0
                Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        }
        val params = ctor.newInstance(*args.toTypedArray()) as JobParameters
        val engine = Class.forName("android.app.job.IJobService\$Stub").getMethod("asInterface", IBinder::class.java)
            .invoke(null, Robolectric.buildService(service).create().get().onBind(Intent()))
        engine.javaClass.getMethod("startJob", JobParameters::class.java).invoke(engine, params)
        // Idling between start and stop means onStartJob has been handled, and its acknowledgement
        // recorded, before stopJob is posted.
        shadowOf(Looper.getMainLooper()).idle()
        engine.javaClass.getMethod("stopJob", JobParameters::class.java).invoke(engine, params)
        shadowOf(Looper.getMainLooper()).idle()
        return acks
    }

    @Test
    fun theKeepAliveJobRunsEveryFifteenMinutesRecordsAHeadlessLaunchAndIsRescheduledWhenStopped() {
        KeepAliveServiceManager().init()

        val job = scheduler.allPendingJobs.single()
        assertEquals(KeepAliveService::class.java.name, job.service.className)
        // The job id is the hashCode of the service's class name.
        assertEquals(KeepAliveService::class.java.name.hashCode(), job.id)
        assertEquals(TimeUnit.MINUTES.toMillis(15), job.intervalMillis)
        // false on start means onStartJob reported no ongoing work; true on stop means onStopJob
        // asked to be rescheduled.
        assertEquals(listOf("acknowledgeStartMessage:false", "acknowledgeStopMessage:true"), runAndStop(KeepAliveService::class.java, job.id))
        assertEquals(LaunchIntent.ACTION_HEADLESS, LaunchIntent.get()!!.action)
        assertEquals("KeepAliveService", LaunchIntent.getWhoSet())
        // A keep-alive run counts as a headless launch, not one from a user action.
        assertFalse(LaunchIntent.isLaunchFromUserAction())
    }

    @Test
    fun onlyTheManagerThatScheduledTheKeepAliveJobCancelsIt() {
        val manager = KeepAliveServiceManager().apply { init() }
        // A second manager that never called init cancels nothing, so the first manager's job
        // stays.
        KeepAliveServiceManager().destroy()
        assertEquals(1, scheduler.allPendingJobs.size)
        manager.destroy()
        assertTrue(scheduler.allPendingJobs.isEmpty())
    }

    @Test
    fun startUpCancelsALeftoverDatRefreshJobWhoseRunKeepsAnEarlierUserLaunch() {
        // Scheduled directly, as a job left over from an earlier run would be.
        scheduler.schedule(JobInfo.Builder(DatRefreshJobService.JOB_ID, ComponentName(app, DatRefreshJobService::class.java))
            .setPeriodic(TimeUnit.HOURS.toMillis(1)).build())
        assertTrue(DatRefreshJobService.hasJob())
        // the job id is an int: a long beyond its range names no job
        assertNull(TMobileJobService.getJobInfo(DatRefreshJobService.JOB_ID + (1L shl 32)))

        // A user launch is set first, so the check can show that the run leaves it in place.
        LaunchIntent.set(Intent(Intent.ACTION_MAIN), "HomeActivity")
        // Both acknowledgements are false: the run doesn't keep working, and stopping it asks for
        // no reschedule.
        assertEquals(listOf("acknowledgeStartMessage:false", "acknowledgeStopMessage:false"), runAndStop(DatRefreshJobService::class.java, DatRefreshJobService.JOB_ID))
        assertEquals("HomeActivity", LaunchIntent.getWhoSet())
        assertTrue(LaunchIntent.isLaunchFromUserAction())

        DatRefreshJobService.cancel()
        assertFalse(DatRefreshJobService.hasJob())
        DatRefreshJobService.cancel() // nothing left to cancel
        // After the second cancel the scheduler holds no job at all.
        assertTrue(scheduler.allPendingJobs.isEmpty())
    }
}
