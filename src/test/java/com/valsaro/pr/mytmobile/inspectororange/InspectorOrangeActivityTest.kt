package com.valsaro.pr.mytmobile.inspectororange

import android.app.Application
import androidx.navigation.fragment.NavHostFragment
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.inspectororange.ui.common.ErrorFragment
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The SIM swap flow, as its native-feature link opens it: without a stored SIM swap payload there is
// no device type, so the flow starts on its error page.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InspectorOrangeActivityTest {
    @Before
    fun setUp() = startAppKoin()

    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun withoutAPayloadTheFlowOpensOnItsErrorPage() {
        val opened = openNativeFeature("sim_swap_device")!!
        assertEquals(InspectorOrangeActivity::class.java.name, opened.component!!.className)

        val activity = Robolectric.buildActivity(InspectorOrangeActivity::class.java, opened).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.isLaidOut == true }

        assertEquals(R.id.errorFragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ErrorFragment)
    }
}
