/*
 * Opens giffen on the scorecard card through openGiffenFlow, on an AnsweringDabServer that answers
 * only the scorecard POST. It then decodes a survey configuration into the app's TmoPririmex and
 * hands that to giffen's interface. Next it marks the active network as having internet access,
 * clicks the survey link, and checks that the one WebView loaded exactly the configured scorecard
 * survey address. The configuration must be set and the network marked online before the click.
 */
package com.valsaro.giffen

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.valsaro.coredata.config.model.PririmexConfigData
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.di.GiffenKoinContext
import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenEnvironment
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenModuleInstallManger
import com.valsaro.pr.mytmobile.pririmex.TmoPririmex
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.Config

// The network pass scorecard's survey link opens the survey page (NETWORK_PASSPORT_SURVEY) on
// the scorecard survey's address from the app's survey configuration.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenNetworkPassSurveyTest {
    /**
     * Stops the app Koin container after the test.
     */
    @After
    fun tearDown() = stopAppKoin()

    /**
     * Returns the fixed scorecard reply for the scorecard call and null for every other call; the
     * second argument is ignored.
     */
    @Test
    fun theScorecardsSurveyLinkOpensTheSurveyPage() = AnsweringDabServer { call, _ ->
        if (call == "POST /v1/network-scorecard") Json.parseToJsonElement(
            """{"zipCode": "98101", "serviceProviderName": "Other Carrier", "trialInfo": {"firstName": "Ada", "middleName": null,""" +
                """ "lastName": "Lovelace", "trialStartDate": "01-01-2026", "trialEndDate": "01-31-2099", "trialEndNumberOfDays": 20,""" +
                """ "usageInfo": {"usedData": "3.50", "allocatedData": "100"}}, "trialStatus": null,""" +
                """ "networkScorecard": {"benchmark": {"benchmarkStartDate": "01-01-2026", "benchmarkEndDate": "03-31-2026",""" +
                """ "performance": {"tmo": "87", "primary": "64"}, "availability": {"tmo": "99%", "primary": "95%"},""" +
                """ "speed": {"tmo": "210", "primary": "95"}}, "actual": {"actualStartDate": "01-01-2026", "actualEndDate": "01-10-2026",""" +
                """ "performance": {"tmo": "91"}, "availability": {"tmo": "98%"}, "speed": null}}}"""
        ) else null
    }.use { server ->
        val survey = "https://www.carrier.example/scorecard-survey"
        val activity = openGiffenFlow(server.baseUrl, CardProspectProgress.PROSPECT_SCORECARD.value) {
            // Gives giffen's prospect fact repository the trial line and its eligibility id, which
            // the scorecard call reads.
            runBlocking { GiffenKoinContext.giffenKoinApp.koin.get<ProspectFactRepository>().run { saveTrialMsisdn("2065550100"); saveTrialEligibilityId("elig-98101-2065550123") } }
        }
        // the survey configuration the app's pririmex holds, as the app hands it to giffen
        val pririmex = GlobalContext.get().get<TmoPririmex>()
        // The built JSON is turned into a string and decoded, and keys PririmexConfigData does not
        // declare are ignored instead of failing the decode.
        pririmex.pririmexModel = Json { ignoreUnknownKeys = true }.decodeFromString(PririmexConfigData.serializer(), surveyConfig(survey).toString())
        val env = GiffenEnvironment(null, null, "http://localhost:9/", "install-1", "PROD", "TMOApp", null, null, "PROD", null)
        // The !! throws if no giffen interface comes back for this activity.
        GiffenModuleInstallManger.getGiffenInterface(activity, env)!!.setPririmex(pririmex)
        // the phone is online, as the web view checks before it loads a page
        val app = RuntimeEnvironment.getApplication()
        // The permission lets the connectivity state be read at all.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the internet capability.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        settle(30_000) { activity.texts().contains("Survey link text") }
        activity.click("Survey link text")
        // Depth-first search of the view tree for every WebView.
        fun webViews(v: View): List<WebView> = when (v) {
            is WebView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
            else -> emptyList()
        }
        // singleOrNull is null while there are no WebViews or more than one, so this waits for
        // exactly one WebView with a loaded URL.
        settle(30_000) { webViews(activity.window.decorView).singleOrNull()?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals(survey, shadowOf(webViews(activity.window.decorView).single()).lastLoadedUrl)
    }

    /**
     * Only scorecardSurvey carries the given address, and it is the only value the test checks.
     */
    private fun surveyConfig(url: String): JsonObject = buildJsonObject {
        put("enabled", true); put("brandId", null as String?); put("projectId", null as String?); put("publicKeyPemString", null as String?)
        putJsonObject("aesEncryption") { put("aesIteration", 1); put("aesIv", ""); put("aesPsw", ""); put("aesSalt", "") }
        putJsonObject("interceptIds") {
            putJsonObject("performanceSurvey") { put("customer", ""); put("prospect", "") }
            putJsonObject("otherSurvey") { put("customer", ""); put("prospect", "") }
        }
        putJsonObject("services") {
            put("alwaysOnSurveyUrl", ""); put("autoPaySurvey", null as String?)
            putJsonObject("paymentSurveyUrl") { put("en", null as String?); put("es", null as String?) }
            putJsonObject("paymentSurveyUrlText") { put("en", null as String?); put("es", null as String?) }
            // The survey link's page is expected to load this value unchanged.
            put("scorecardSurvey", url); put("easySwitchSurvey", ""); put("dataTrialSuccessSignupSurvey", "")
        }
    }
}
