/*
 * Robolectric tests of the native profile's text-alert and marketing-email settings against a
 * local HTTP server that serves the orchestrator and card engine hosts. The server keeps each
 * line's state in alerts and emailProducts and answers a line's GET from that state. On a PUT it
 * parses the body and overwrites the line's entry, so tests can check both the calls made and what
 * was stored. Every request is logged as method, path and body. Tests open a profile link, pick
 * the second line, C-2, act on its settings page and check that only C-2 changed.
 */
package com.valsaro.pr.mytmobile.profile

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features.FeatureFlagName
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.profile.ui.marketingcommunication.ProfileMarketingCommunicationEmailFragment
import com.valsaro.testing.cacheFeatureFlags
import com.valsaro.testing.openNativeFeature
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

// The native profile's notification settings over the app's profile repository, with the
// orchestrator and card engine hosts pointed at a local account service that keeps each line's
// alerts setting, answers a line's details from the line it is asked about and stores what a PUT
// sends for that line.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileNotificationsServerTest {
    /**
     * Each entry is "METHOD path body", trimmed so a GET with no body ends at its path. Tests drop
     * content calls by the word "content".
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Alert settings per contract code. C-2 starts off, so turning it on shows in the map.
     * Concurrent because the server thread writes it while the test thread reads it.
     */
    private val alerts = ConcurrentHashMap(mapOf("C-1" to true, "C-2" to false))
    /**
     * Consent values per line and product code. C-1 is all on and C-2 all off, so a test can check
     * that a save for C-2 leaves C-1 as it was.
     */
    private val emailProducts = ConcurrentHashMap(mapOf("C-1" to mapOf("ALL" to true, "NEWS" to true, "DEALS" to true),
        "C-2" to mapOf("ALL" to false, "NEWS" to false, "DEALS" to false)))
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        startAppKoin()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val path = ex.requestURI.path.removePrefix("/")
                // The body is read for every request. A GET gives an empty string, which the trim
                // in the log then removes.
                val sent = ex.requestBody.use { String(it.readBytes()) }
                // Takes the contract code after either prefix, so
                // v1/profile/notifications/C-2/alerts-preference gives C-2. Without either prefix
                // the first segment comes back, for example "v1", which is no key in either map.
                val line = path.removePrefix("v1/profile/notifications/").removePrefix("v1/profile/marketing-preferences/").substringBefore("/")
                // when takes the first matching branch. A null answer marks a PUT whose value was
                // stored and is sent as a 204 with no body.
                val answer = when {
                    path == "v1/account/lines" ->
                        """{"lines":[{"contractCode":"C-1","firstName":"Ana","familyName":null,"phoneNumber":"2065550101"},""" +
                            """{"contractCode":"C-2","firstName":"Ben","familyName":"Ortiz","phoneNumber":"2065550102"}]}"""
                    path == "v1/evaluate/card/arc/content/group/ProfileNotificationContent" ->
                        """{"textNotificationScreen":{"description":"Alerts about your line","modalHeader":"Always on","modalLink":"Which texts?",""" +
                            """"toggleHeader":"All alerts","toggleDescription":"Texts about usage","toggleSuccessMessage":"Saved","toggleErrorMessage":"Not saved",""" +
                            """"privacyPolicyLabel":"Privacy","privacyPolicyLink":"https://www.carrier.example/privacy"},"textNotificationModal":null,""" +
                            """"emailNotificationInfoScreen":{"pahDescription":"pah","npahDescription":"npah","ctaHeader":"Email","privacyPolicyLabel":"Privacy",""" +
                            """"privacyPolicyLink":"https://www.carrier.example/privacy"},"emailNotificationUpdateScreen":null}"""
                    ex.requestMethod == "PUT" && path == "v1/profile/notifications/$line/alerts-preference" -> {
                        // Takes the true or false after the enableLineAlerts key, with any spaces
                        // around the colon. {"enableLineAlerts":true} stores true for the line.
                        alerts[line] = Regex("\"enableLineAlerts\"\\s*:\\s*(true|false)").find(sent)!!.groupValues[1].toBoolean()
                        null
                    }
                    path == "v1/evaluate/card/arc/content/group/MarketingCommunicationsContent" ->
                        """{"marketingCommunicationScreen":{"title":"Marketing","userInfoTitle":"Your info","userLineTitle":"Line","emailTitle":"Email",""" +
                            """"emailEditButton":"Edit","preferencesTitle":"Preferences","preferencesDescription":"Choose what we send","optOutTitle":"None",""" +
                            """"optOutDescription":"Send me nothing","directMailTitle":"Mail","directMailDescription":"By post","contactUsTitle":"Contact us",""" +
                            """"contactUsLink":"https://www.carrier.example/contact","saveButtonTitle":"Save","saveSuccessMessage":"Saved","saveErrorMessage":"Not saved",""" +
                            """"restrictedUserLineMessage":"Restricted","kidsLineMessage":"Kid line","kidsLinesLinkText":"More","kidsLinesLink":"https://www.carrier.example/kids"},""" +
                            """"marketingEmailScreen":{"title":"Email","emailTitle":"Email","emailBoxTitle":"Address","invalidEmailErrorMessage":"Invalid","disclaimer":"d",""" +
                            """"learnMoreLinkText":"More","learnMoreLink":"https://www.carrier.example/more","saveButtonTitle":"Save","saveSuccessMessage":"Saved","saveErrorMessage":"Not saved"}}"""
                    ex.requestMethod == "PUT" && path == "v1/profile/marketing-preferences/$line/consents" -> {
                        // Each product object gives its productCode and the first value after it
                        // within the same braces. The line's whole map is replaced by what was
                        // sent, so a product left out of the PUT disappears.
                        emailProducts[line] = Regex("\"productCode\":\"(\\w+)\"[^}]*\"value\":(true|false)").findAll(sent)
                            .associate { it.groupValues[1] to it.groupValues[2].toBoolean() }
                        null
                    }
                    // Consents are built from the stored map in its insertion order: ALL, NEWS,
                    // DEALS. Each label is the lowercased code plus the line, so C-2's NEWS reads
                    // "news for C-2".
                    path == "v1/profile/marketing-preferences/$line" && emailProducts.containsKey(line) ->
                        """{"firstName":"of $line","phoneNumber":null,"marketingEmail":"$line@mail.example","lineStatus":"STANDARD",""" +
                            """"marketingConsents":[{"channelName":"Email","channelValue":"$line@mail.example","products":[""" +
                            emailProducts[line]!!.entries.joinToString(",") { """{"productCode":"${it.key}","productValue":"${it.key.lowercase()} for $line","value":${it.value}}""" } +
                            "]}]}"
                    // The toggle's value is taken from the stored map, so a GET after a PUT shows
                    // the saved setting.
                    path == "v1/profile/notifications/$line" && alerts.containsKey(line) ->
                        """{"firstName":"of $line","phoneNumber":null,"textNotification":{"enabled":true,"visible":true},""" +
                            """"toggleAllAlerts":{"enabled":true,"value":${alerts[line]},"visible":true},"editEmail":{"enabled":true,"value":null,"visible":false}}"""
                    else -> "{}"
                }?.toByteArray()
                // Logged only after the answer is built, so a PUT's value is already stored by the
                // time the test sees its entry and checks the maps.
                requests += "${ex.requestMethod} $path $sent".trim()
                // A length of -1 means no response body, which fits the 204.
                if (answer == null) ex.sendResponseHeaders(204, -1) else {
                    ex.responseHeaders.add("Content-Type", "application/json")
                    ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
                }
                ex.close()
            }
            start()
        }
        val local = "http://127.0.0.1:${server.address.port}/"
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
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
     * The visible page is the primary navigation fragment's view. requireView throws until that
     * view exists.
     */
    private fun NavHostFragment.page(): View = childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * Depth-first search of the view tree for a TextView whose text equals text exactly. && binds
     * tighter than ||, so each side pairs a type check with its own test.
     */
    private fun View.shows(text: String): Boolean =
        this is TextView && this.text.toString() == text || this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }

    @Test
    fun theChosenLinesAlertsAreShownAndTurningThemOnIsSentForThatLine() {
        cacheFeatureFlags(
            FeatureFlagName.PROFILE_IS_NATIVE to FeatureFlag(FeatureFlag.Action.ON),
            FeatureFlagName.PROFILE_NOTIFICATIONS to FeatureFlag(FeatureFlag.Action.ON),
        )
        val opened = openNativeFeature("profile/notifications")!!
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, opened).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_profile) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.profileLineSelectionFragment && host.childFragmentManager.primaryNavigationFragment?.view != null }
        val table = host.page().findViewById<LinearLayout>(R.id.lines_table)
        waitFor { table.childCount == 2 }

        table.getChildAt(1).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.profileNotificationFragment && host.childFragmentManager.primaryNavigationFragment?.view != null }
        val page = host.page()
        // The header text comes from the content call, so waiting for it makes sure the screen's
        // texts were applied before they are checked.
        waitFor { page.findViewById<TextView>(R.id.text_alert_header).text.toString() == "All alerts" }
        assertEquals("Alerts about your line", page.findViewById<TextView>(R.id.text_description).text.toString())
        val switch = page.findViewById<SwitchMaterial>(R.id.switch_alert)
        // C-2's stored alert value is false, so the switch starts off.
        assertFalse(switch.isChecked)

        switch.performClick()
        // Polls until the switch change reaches the server as a PUT.
        waitFor { requests.any { it.startsWith("PUT") } }
        assertTrue(switch.isChecked)
        // With content calls dropped, the order is the lines list, C-2's settings, then the PUT
        // whose body turns alerts on.
        assertEquals(listOf("GET v1/account/lines", "GET v1/profile/notifications/C-2",
            """PUT v1/profile/notifications/C-2/alerts-preference {"enableLineAlerts":true}"""),
            requests.filter { !it.contains("content") })
        // C-1 keeps its starting value, and only the chosen line's entry changed.
        assertEquals(mapOf("C-1" to true, "C-2" to true), alerts.toMap())
    }

    @Test
    fun theChosenLinesEmailConsentsAreShownAndACheckedProductIsSavedForThatLine() {
        cacheFeatureFlags(
            FeatureFlagName.PROFILE_IS_NATIVE to FeatureFlag(FeatureFlag.Action.ON),
            FeatureFlagName.PROFILE_MARKETING to FeatureFlag(FeatureFlag.Action.ON),
        )
        val opened = openNativeFeature("profile/marketing")!!
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, opened).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_profile) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.profileLineSelectionFragment && host.childFragmentManager.primaryNavigationFragment?.view != null }
        val table = host.page().findViewById<LinearLayout>(R.id.lines_table)
        waitFor { table.childCount == 2 }

        table.getChildAt(1).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.profileMarketingCommunicationDetailsFragment && host.childFragmentManager.primaryNavigationFragment?.view != null }
        val page = host.page()
        val products = page.findViewById<LinearLayout>(R.id.email_me_details_table)
        // One row for each of the three products in C-2's stored map.
        waitFor { products.childCount == 3 }
        assertEquals("C-2@mail.example", page.findViewById<TextView>(R.id.text_email_desc).text.toString())
        page.findViewById<View>(R.id.email_me_show_hide_layout).performClick()
        val boxes = (0 until 3).map { products.getChildAt(it).findViewById<CheckBox>(R.id.chk_prod) }
        assertEquals(listOf("all for C-2", "news for C-2", "deals for C-2"), boxes.map { it.text.toString() })
        assertEquals(listOf(false, false, false), boxes.map { it.isChecked })

        // Checks NEWS only, so ALL and DEALS stay unchecked in the PUT.
        boxes[1].performClick()
        val save = page.findViewById<Button>(R.id.button_save)
        assertTrue(save.isEnabled)
        save.performClick()
        waitFor { requests.any { it.startsWith("PUT") } }
        // PUTs are left out here. The stored map below shows what the PUT carried.
        assertEquals(listOf("GET v1/account/lines", "GET v1/profile/marketing-preferences/C-2"),
            requests.filter { !it.contains("content") && !it.startsWith("PUT") })
        // The PUT replaced C-2's map with the three sent values, now with NEWS true.
        assertEquals(mapOf("ALL" to false, "NEWS" to true, "DEALS" to false), emailProducts["C-2"])
        // C-1's map is untouched, which shows the PUT was stored under the line in its path.
        assertEquals(mapOf("ALL" to true, "NEWS" to true, "DEALS" to true), emailProducts["C-1"])
    }

    @Test
    fun aSavedEmailIsConfirmedOnceAndNotAgainWhenTheScreenIsMadeAnew() {
        cacheFeatureFlags(
            FeatureFlagName.PROFILE_IS_NATIVE to FeatureFlag(FeatureFlag.Action.ON),
            FeatureFlagName.PROFILE_MARKETING to FeatureFlag(FeatureFlag.Action.ON),
        )
        val screen = Robolectric.buildActivity(ProfileActivity::class.java, openNativeFeature("profile/marketing")!!).setup()
        // The host is looked up on every call because recreate builds a new activity and new
        // fragments. A captured reference would point at the destroyed ones.
        fun host() = screen.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_profile) as NavHostFragment
        fun on(destination: Int) = waitFor { host().navController.currentDestination?.id == destination && host().childFragmentManager.primaryNavigationFragment?.view != null }
        on(R.id.profileLineSelectionFragment)
        val table = host().page().findViewById<LinearLayout>(R.id.lines_table)
        waitFor { table.childCount == 2 }
        table.getChildAt(1).performClick()
        on(R.id.profileMarketingCommunicationDetailsFragment)
        waitFor { host().page().findViewById<TextView>(R.id.text_email_desc).text.toString() == "C-2@mail.example" }
        host().page().findViewById<View>(R.id.text_email_edit).performClick()
        waitFor { (host().childFragmentManager.primaryNavigationFragment as? ProfileMarketingCommunicationEmailFragment)?.view != null }
        val field = host().page().findViewById<EditText>(R.id.edit_email)
        // The field is filled with the line's stored address before it is edited.
        waitFor { field.text.toString() == "C-2@mail.example" }

        field.setText("new@mail.example")
        val save = host().page().findViewById<Button>(R.id.button_save)
        waitFor { save.isEnabled }
        save.performClick()
        // The server has no branch for this email PUT. It falls to the last branch and gets a 200
        // with an empty object.
        waitFor { requests.any { it.startsWith("PUT v1/profile/marketing-preferences/C-2/email") } }
        // Waits until the success text "Saved" appears somewhere in the window's view tree.
        waitFor { screen.get().window.decorView.shows("Saved") }

        // a rotation makes the screen anew: the address is not confirmed again
        screen.recreate()
        waitFor { (host().childFragmentManager.primaryNavigationFragment as? ProfileMarketingCommunicationEmailFragment)?.view != null }
        // Waits until the rebuilt screen has an address back in the field.
        waitFor { host().page().findViewById<EditText>(R.id.edit_email).text.isNotEmpty() }
        // Runs queued main-thread work so that a repeated confirmation, if one was posted, would
        // be showing before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.get().window.decorView.shows("Saved"))
    }
}
