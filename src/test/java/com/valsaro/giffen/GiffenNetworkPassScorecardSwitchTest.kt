/*
 * Starts an answering DAB server and opens giffen straight at the PROSPECT_SCORECARD progress,
 * with a trial MSISDN and eligibility id saved first. It waits for the scorecard's switch card and
 * clicks it. It then checks that the switching welcome takes the card's place and that the
 * scorecard request was the only call the server received.
 */
package com.valsaro.giffen

import android.app.Application
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.di.GiffenKoinContext
import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The network pass scorecard's "make the switch" card: some days into the trial it leads, through
// giffen's home destination, into the switching flow's welcome screen.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenNetworkPassScorecardSwitchTest {
    @After
    fun tearDown() = stopAppKoin()

    /**
     * Only POST /v1/network-scorecard gets a body; the lambda returns null for every other call
     * and ignores its second argument. The scorecard gives 20 days left in the trial, 3.50 of 100
     * allocated data used, and benchmark and actual figures, with speed null in the actual part.
     */
    @Test
    fun theScorecardsSwitchCardOpensTheSwitchingWelcome() = AnsweringDabServer { call, _ ->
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
        val activity = openGiffenFlow(server.baseUrl, CardProspectProgress.PROSPECT_SCORECARD.value) {
            // runBlocking waits for both suspending saves to finish inside the block handed to
            // openGiffenFlow.
            runBlocking { GiffenKoinContext.giffenKoinApp.koin.get<ProspectFactRepository>().run { saveTrialMsisdn("2065550100"); saveTrialEligibilityId("elig-98101-2065550123") } }
        }
        settle(30_000) { activity.texts().contains("Make switch button text") }
        assertTrue(activity.texts().toString(), "Make switch title" in activity.texts())
        activity.click("Make switch button text")

        // home starts the switching graph for the flow the card set: its welcome screen, not the scorecard again
        settle(30_000) { activity.texts().contains("Bring my phone") && "Make switch button text" !in activity.texts() }
        assertTrue(activity.texts().toString(), "Make switch button text" !in activity.texts())
        // toList copies the recorded calls so they compare as a plain list; exactly one entry
        // means the scorecard was asked for once and no other call reached this server.
        assertEquals(listOf("POST /v1/network-scorecard"), server.requests.toList())
    }
}
