/*
 * Robolectric tests of the native profile screen opened through its deeplinks, with
 * PROFILE_IS_NATIVE cached on. Before each test the app's Koin graph is started, then a local HTTP
 * server takes over the orchestrator and card engine hosts of the default configuration. The
 * server records each request path and fails calls with a 500 while failures is above zero. open
 * resolves a link, builds ProfileActivity from it and waits for the nav host to have a
 * destination. Tests then check the destination, its arguments and the paths the screen asked for.
 */
package com.valsaro.pr.mytmobile.profile

import android.app.Application
import android.os.Bundle
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features.FeatureFlagName
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.profile.ui.error.ProfileErrorFragment
import com.valsaro.testing.cacheFeatureFlags
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.valsaro.testing.stopAppKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Collections

// The native profile, opened by the "profile" deeplinks while the feature service's flags (the
// app's cached answer) make it native.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileActivityTest {
    @Before
    fun setUp() {
        // Koin comes first because startServices reads the default configuration out of the graph.
        startAppKoin()
        startServices()
    }

    /**
     * The server's handler thread appends to this list while the test thread reads it, so it is
     * synchronized.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private var server: HttpServer? = null
    // How many of the next calls the services fail (with a 500)
    @Volatile private var failures = 0

    @After
    fun tearDown() {
        server?.stop(0)
        stopAppKoin()
    }

    private fun open(path: String, additionalParam: Any? = null): Pair<ProfileActivity, NavHostFragment> {
        val opened = openNativeFeature(path, additionalParam)!!
        assertEquals(ProfileActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, opened).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_profile) as NavHostFragment
        // Setup can return before the nav graph has a current destination, so this polls instead
        // of asserting at once.
        waitFor { host.navController.currentDestination != null }
        return activity to host
    }

    @Test
    fun theProfileOpensOnTheLineChoiceUnderItsTitle() {
        cacheFeatureFlags(FeatureFlagName.PROFILE_IS_NATIVE to FeatureFlag(FeatureFlag.Action.ON))
        val (activity, host) = open("profile")
        assertEquals(R.id.profileLineSelectionFragment, host.navController.currentDestination!!.id)
        // all is true on an empty list, so this only rules out any call other than the lines call.
        // The message prints the recorded paths.
        assertTrue(requests.toString(), requests.all { it == "v1/account/lines" })
        assertEquals(activity.getString(R.string.profile_title), activity.findViewById<android.widget.TextView>(R.id.title).text.toString())
    }

    @Test
    fun blockingAsksWhichLineFirstUnlessTheLinkCarriesTheLinesContract() {
        cacheFeatureFlags(
            FeatureFlagName.PROFILE_IS_NATIVE to FeatureFlag(FeatureFlag.Action.ON),
            FeatureFlagName.PROFILE_BLOCKING to FeatureFlag(FeatureFlag.Action.ON),
        )
        // With no contract code the link lands on the line choice, which still carries the
        // blocking title as its PAGE_TITLE argument.
        val (activity, host) = open("profile/blocking")
        assertEquals(R.id.profileLineSelectionFragment, host.navController.currentDestination!!.id)
        assertTrue(requests.toString(), requests.all { it == "v1/account/lines" })
        assertEquals(activity.getString(R.string.profile_blocking),
            host.navController.currentBackStackEntry!!.arguments!!.getString(ProfileActivity.PAGE_TITLE))

        // A CONTRACT_CODE in the extra bundle skips the line choice and opens the blocking details
        // for C-1, with the code passed on as a nav argument.
        val (_, direct) = open("profile/blocking", Bundle().apply { putString(ProfileActivity.CONTRACT_CODE, "C-1") })
        assertEquals(R.id.profileBlockingDetailsFragment, direct.navController.currentDestination!!.id)
        assertEquals("C-1", direct.navController.currentBackStackEntry!!.arguments!!.getString(ProfileActivity.CONTRACT_CODE))
    }

    @Test
    fun aFailingLinesServiceShowsTheErrorPageWhoseButtonAsksForTheLinesAgain() {
        cacheFeatureFlags(FeatureFlagName.PROFILE_IS_NATIVE to FeatureFlag(FeatureFlag.Action.ON))
        // Exactly one failure: the first lines call gets a 500 and any later call succeeds.
        failures = 1
        val (activity, host) = open("profile")

        waitFor { host.childFragmentManager.primaryNavigationFragment?.view != null && host.childFragmentManager.primaryNavigationFragment is ProfileErrorFragment }
        val page = host.childFragmentManager.primaryNavigationFragment!!.view!!
        assertEquals(activity.getString(R.string.error_title), page.findViewById<TextView>(R.id.errorHeader).text.toString())
        assertEquals(activity.getString(R.string.error_message), page.findViewById<TextView>(R.id.errorDescription).text.toString())
        // One recorded call shows the error page did not retry on its own.
        assertEquals(listOf("v1/account/lines"), requests.toList())

        // The primary button hands the failed action back: the line choice asks for the lines again
        page.findViewById<TextView>(R.id.errorPrimaryButton).performClick()
        // A second recorded path means the button's retry reached the server.
        waitFor { requests.size >= 2 }
        assertEquals(R.id.profileLineSelectionFragment, host.navController.currentDestination!!.id)
        assertTrue(requests.toString(), requests.all { it == "v1/account/lines" })
    }

    /**
     * The orchestrator and card engine hosts of the app's configuration, as a local server that
     * answers each call with an empty (valid) body, or fails it while [failures] are left.
     */
    private fun startServices() {
        // Port 0 lets the system pick a free port, which is read back below for the base URL.
        // Backlog 0 takes the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val path = ex.requestURI.path.removePrefix("/")
                requests += path
                if (failures > 0) {
                    failures--
                    ex.sendResponseHeaders(500, -1); ex.close()
                } else {
                    // Blocking detail paths get firstName and phoneNumber set to null, and every
                    // other path gets an empty object.
                    val answer = (if (path.startsWith("v1/profile/blocking/")) """{"firstName":null,"phoneNumber":null}""" else "{}").toByteArray()
                    ex.responseHeaders.add("Content-Type", "application/json")
                    ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
                }
            }
            start()
        }
        val local = "http://127.0.0.1:${server!!.address.port}/"
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        fun ApiUrls.local() = copy(orchestrator = local, cardengine = local)
        // Both the authenticated and the unauthenticated service sets are rewritten, so either
        // kind of call reaches the local server. tagServices and the rest of the config pass
        // through unchanged.
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices, config)
    }
}
