package com.valsaro.diagnostics

import android.app.Application
import com.valsaro.diagnostics.dagger.Injection
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        Injection.create(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = Injection.destroy()

    @Test
    fun aWrappedEventIsSubmittedAtTheTimeItWasGiven() {
        val logged = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        Timber.plant(tree)
        try {
            AnalyticsEventWrapper("CUSTOMER_CARE_CALL", null, 1_700_000_000_000L, false).submit()
        } finally {
            Timber.uproot(tree)
        }

        assertEquals(logged.toString(), 1, logged.count { it.startsWith("Received analytics event CUSTOMER_CARE_CALL at 1700000000 ") })
    }

    @Test
    fun theDeviceIsReportedByItsProductModel() {
        ShadowBuild.setModel("Pixel 9")
        ShadowBuild.setDevice("tokay")

        assertEquals("Pixel 9", DeviceInfo().model)
    }
}
