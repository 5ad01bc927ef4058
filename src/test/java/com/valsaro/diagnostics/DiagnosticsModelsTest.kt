/*
 * Checks three things the diagnostics code produces once Injection has built its graph. An
 * analytics event is logged through Timber with its time. The device is described by its model. An
 * environment snapshot with a location must survive Java serialization. setUp builds a fresh graph
 * before every test and tearDown destroys it, so no graph state is shared between tests.
 */
package com.valsaro.diagnostics

import android.app.Application
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import com.valsaro.diagnostics.dagger.Injection
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentDataCollector
import com.valsaro.diagnostics.issueassist.coverage3.model.Location
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import timber.log.Timber

// What the diagnostics graph (Injection) builds and reports: analytics events, the device's
// description and the coverage report's environment.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiagnosticsModelsTest {
    @Before
    fun setUp() {
        // The graph exists before any test body runs, so the classes built below that look things
        // up in it find a live graph; tearDown destroys it so the next create starts anew.
        Injection.create(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = Injection.destroy()

    @Test
    fun aWrappedEventIsSubmittedAtTheTimeItWasGiven() {
        val logged = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            // The tree records every message logged while it is planted, whatever its priority or
            // tag.
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        Timber.plant(tree)
        try {
            AnalyticsEventWrapper("CUSTOMER_CARE_CALL", null, 1_700_000_000_000L, false).submit()
        } finally {
            // The tree is uprooted even if submit throws, so later tests don't keep feeding this
            // list.
            Timber.uproot(tree)
        }

        // The expected prefix holds the given millisecond time divided by 1000: 1_700_000_000_000
        // becomes 1700000000, so the event is logged with seconds. The trailing space stops a
        // longer number from matching. A count of exactly one means one such line. The list is the
        // failure text, so a failing run shows what was logged.
        assertEquals(logged.toString(), 1, logged.count { it.startsWith("Received analytics event CUSTOMER_CARE_CALL at 1700000000 ") })
    }

    @Test
    fun theDeviceIsReportedByItsProductModel() {
        // Model and device get different values, so the assertion shows the description takes
        // Build.MODEL and not Build.DEVICE.
        ShadowBuild.setModel("Pixel 9")
        ShadowBuild.setDevice("tokay")

        assertEquals("Pixel 9", DeviceInfo().model)
    }

    @Test
    fun anEnvironmentWithALocationCanBeWrittenAsASerializableExtra() {
        val fix = android.location.Location("gps").apply { latitude = 47.6; longitude = -122.3; time = 1_700_000_000_000L }
        // the network's service state, which the collector waits for
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setServiceState(ServiceState())
        // The location passed in carries the same millisecond time as the request.
        val environment = EnvironmentDataCollector().getEnvironmentData(1_700_000_000_000L, Location(fix, 1_700_000_000_000L))
        assertNotNull(environment.location)

        // writeObject throws NotSerializableException if the environment or anything it reaches,
        // its location included, cannot be serialized; not throwing is the assertion.
        ObjectOutputStream(ByteArrayOutputStream()).use { it.writeObject(environment) }
    }
}
