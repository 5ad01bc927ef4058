/*
 * Robolectric tests of the native profile's line list and call-blocking details against a local
 * HTTP server that serves the orchestrator and card engine hosts. The server records every request
 * path and answers v1/account/lines with the lines field. It answers each
 * v1/profile/blocking/<code> with one group whose title names that code, so the page shows which
 * line was fetched. Tests open the profile/blocking link, wait for the line choice, read its rows
 * and may click one to reach the details page.
 */
package com.valsaro.pr.mytmobile.profile

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features.FeatureFlagName
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.testing.cacheFeatureFlags
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Collections

// The native profile's call blocking over the app's profile repository (datarepository's
// ProfileRepositoryImpl, as the profile feature module builds it), with the orchestrator host pointed
// at a local account service that answers each line's blocking from the line it is asked about.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileLinesServerTest {
    /**
     * The server thread appends and the test thread reads, hence the synchronized list.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: HttpServer
    /** The account's lines, as the account service lists them. */
    @Volatile private var lines =
        """{"lines":[{"contractCode":"C-1","firstName":"Ana","familyName":null,"phoneNumber":"2065550101"},""" +
            """{"contractCode":"C-2","firstName":"Ben","familyName":"Ortiz","phoneNumber":"2065550102"}]}"""

    @Before
    fun setUp() {
        startAppKoin()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val path = ex.requestURI.path.removePrefix("/")
                requests += path
                val answer = when {
                    path == "v1/account/lines" -> lines
                    // The contract code is the last path segment, so a call for C-2 answers with
                    // the group title "Scam block for C-2".
                    path.startsWith("v1/profile/blocking/") -> path.substringAfterLast("/").let { line ->
                        """{"firstName":"of $line","phoneNumber":null,"groups":[{"context":"SCAM_BLOCK","title":"Scam block for $line","description":"Calls to $line"}]}"""
                    }
                    else -> "{}"
                }.toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
            }
            start()
        }
        val local = "http://127.0.0.1:${server.address.port}/"
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        // copy keeps every other host in ApiUrls and moves only these two to the local server.
        fun ApiUrls.local() = copy(orchestrator = local, cardengine = local)
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices, config)
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopAppKoin()
    }

    /**
     * The visible page is the nav host's primary navigation fragment. requireView throws while
     * that fragment has no view, which is why callers first wait for one.
     */
    private fun NavHostFragment.page(): View = childFragmentManager.primaryNavigationFragment!!.requireView()

    @Test
    fun theAccountsLinesAreListedAndTheChosenLinesBlockingIsShown() {
        cacheFeatureFlags(
            FeatureFlagName.PROFILE_IS_NATIVE to FeatureFlag(FeatureFlag.Action.ON),
            FeatureFlagName.PROFILE_BLOCKING to FeatureFlag(FeatureFlag.Action.ON),
        )
        val opened = openNativeFeature("profile/blocking")!!
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, opened).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_profile) as NavHostFragment
        // Waits for both the destination and a created view, because page() needs the view.
        waitFor { host.navController.currentDestination?.id == R.id.profileLineSelectionFragment && host.childFragmentManager.primaryNavigationFragment?.view != null }
        val table = host.page().findViewById<LinearLayout>(R.id.lines_table)
        // Rows are added only after the lines answer arrives, so the table is polled until it has
        // both lines.
        waitFor { table.childCount == 2 }
        val rows = (0 until 2).map { table.getChildAt(it) }
        assertEquals(listOf("Ana", "Ben"), rows.map { it.findViewById<TextView>(R.id.header).text.toString() })
        // Ten-digit numbers from the service are shown with the area code in parentheses, then
        // groups of three and four digits.
        assertEquals(listOf("(206) 555-0101", "(206) 555-0102"), rows.map { it.findViewById<TextView>(R.id.description).text.toString() })

        // Clicking the second row chooses C-2, the code the blocking call must carry.
        rows[1].performClick()
        waitFor { host.navController.currentDestination?.id == R.id.profileBlockingDetailsFragment && host.childFragmentManager.primaryNavigationFragment?.view != null }
        val groups = host.page().findViewById<LinearLayout>(R.id.groups_table)
        waitFor { groups.childCount == 1 }
        assertEquals("Scam block for C-2", groups.getChildAt(0).findViewById<TextView>(R.id.header).text.toString())
        // Dropping every path containing "content" leaves exactly the lines call and the chosen
        // line's blocking call, in that order.
        assertEquals(listOf("v1/account/lines", "v1/profile/blocking/C-2"), requests.filter { !it.contains("content") })
    }

    @Test
    fun aLineWhoseNumberIsNotYetAssignedIsListedWithTheNumberAsTheServiceGivesIt() {
        // Set before the activity is built so the first lines call already sees it. The field is
        // volatile, so the server thread reads the new value.
        lines = """{"lines":[{"contractCode":"C-1","firstName":"Ana","familyName":null,"phoneNumber":"2065550101"},""" +
            """{"contractCode":"C-3","firstName":"Cy","familyName":null,"phoneNumber":"pending"}]}"""
        cacheFeatureFlags(
            FeatureFlagName.PROFILE_IS_NATIVE to FeatureFlag(FeatureFlag.Action.ON),
            FeatureFlagName.PROFILE_BLOCKING to FeatureFlag(FeatureFlag.Action.ON),
        )
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, openNativeFeature("profile/blocking")!!).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_profile) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.profileLineSelectionFragment && host.childFragmentManager.primaryNavigationFragment?.view != null }
        val table = host.page().findViewById<LinearLayout>(R.id.lines_table)
        waitFor { table.childCount == 2 }
        val rows = (0 until 2).map { table.getChildAt(it) }
        assertEquals(listOf("Ana", "Cy"), rows.map { it.findViewById<TextView>(R.id.header).text.toString() })
        // A number that is not ten digits is shown as the service gives it, while the other line
        // is still formatted.
        assertEquals(listOf("(206) 555-0101", "pending"), rows.map { it.findViewById<TextView>(R.id.description).text.toString() })
    }
}
