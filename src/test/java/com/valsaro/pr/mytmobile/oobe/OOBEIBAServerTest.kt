package com.valsaro.pr.mytmobile.oobe

import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.iqtoggle.ui.IQToggleActivity
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections

// The device setup's interest-based ads page (the OOBE's second page) over the app's IBA repository
// (IBASmartRepositoryImpl, as dataRepositoryModule builds it), with the VASP host pointed at a local
// consent service that answers the program it is asked about.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OOBEIBAServerTest {
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: HttpServer
    /** The preferences the service holds; null fails the call with a 500. */
    @Volatile private var preferences: String? = "[]"

    @Before
    fun setUp() {
        startAppKoin()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val path = ex.requestURI.path.removePrefix("/")
                val body = ex.requestBody.readBytes().decodeToString()
                requests += path
                fun field(name: String) = Regex("\"$name\":\"([^\"]*)\"").find(body)?.groupValues?.get(1)
                val answer = preferences?.takeIf { path == "vasp/v1/ccpa_tmoapp_oobe/getIBAsettings" }?.let {
                    // the settings of the partner's program asked for, beside another program's
                    """[{"id":"x","partner":"${field("partner")}","program":"OTHER","preferences":["OptIn"]},""" +
                        """{"id":"${field("id") ?: "anonymous"}","default":true,"partner":"${field("partner")}","program":"${field("program")}","preferences":$it}]"""
                }
                if (answer == null) {
                    ex.sendResponseHeaders(500, -1); ex.close()
                } else {
                    val bytes = answer.toByteArray()
                    ex.responseHeaders.add("Content-Type", "application/json")
                    ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
                }
            }
            start()
        }
        val local = "http://127.0.0.1:${server.address.port}/"
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        fun ApiUrls.local() = copy(vasp = local)
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices, config)
        // the permissions the setup asks for are granted
        val app = RuntimeEnvironment.getApplication()
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        shadowOf(app).grantPermissions(*requested)
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopAppKoin()
    }

    /** The setup's entry hands on to the OOBE; its first page's continue button opens the ads page. */
    private fun adsPage(): View {
        val entry = Robolectric.buildActivity(IQToggleActivity::class.java).setup().get()
        val activity = Robolectric.buildActivity(OOBEActivity::class.java, shadowOf(entry).nextStartedActivity).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view != null }
        // the buttons take no tap within a second of the last (the clock starts near 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.buttonAcceptAndContinueGoogle).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.OOBEIBAFragment && host.childFragmentManager.primaryNavigationFragment?.view != null }
        val page = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // asked, then shown once the answer is in (the spinner hidden)
        waitFor { requests.isNotEmpty() && page.findViewById<View>(R.id.tmoSpinner).visibility != View.VISIBLE }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.scrollView).visibility)
        return page
    }

    @Test
    fun theSwitchShowsTheServicesSetting() {
        preferences = "[]"
        assertFalse(adsPage().findViewById<SwitchCompat>(R.id.ibaSwitch).isChecked)
        assertEquals(listOf("vasp/v1/ccpa_tmoapp_oobe/getIBAsettings"), requests.toList())
    }

    @Test
    fun aFailingServiceLeavesTheSwitchOn() {
        preferences = null
        assertTrue(adsPage().findViewById<SwitchCompat>(R.id.ibaSwitch).isChecked)
        assertEquals(listOf("vasp/v1/ccpa_tmoapp_oobe/getIBAsettings"), requests.toList())
    }
}
