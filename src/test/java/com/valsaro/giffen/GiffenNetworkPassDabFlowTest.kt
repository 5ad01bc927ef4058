package com.valsaro.giffen

import android.app.Application
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.di.GiffenKoinContext
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.text
import com.valsaro.testing.texts
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// giffen's network pass past its personal info form, over a local DAB server that giffen's own
// Koin container hands its DAB service (GiffenNetworkPassFlowTest reaches the form): the address
// with the server's suggestions, its validation and confirmation, and the trial eligibility check
// that opens the account submit page.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenNetworkPassDabFlowTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun anAddressTheServerSuggestsAndValidatesTakesThePersonalInfoToTheTrialCheckAndTheSubmitPage() = ConfigServer("310").use { config ->
        DabServer().use { dab ->
            val activity = toTheAddressForm(config, dab)
            assertTrue(activity.texts().toString(), activity.texts().contains("Address info title"))

            // the street typed is completed by the server's suggestion, which fills city, state
            // and ZIP code
            activity.typeInto("Address text field", "12 Main St")
            settle(30_000) { "GET /v1/address-suggestions" in dab.requests }
            settle(30_000) { windowNodes().any { it.text() == "12 Main St, Springfield, IL 62701" } }
            clickInWindows("12 Main St, Springfield, IL 62701")
            assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Springfield", "Illinois", "62701")))

            // validated, the address is confirmed in the server's form with the personal info
            activity.click("Address info primary button")
            settle(30_000) { activity.texts().contains("Address info primary button 2") }
            val confirmation = activity.texts()
            listOf("Address info title 2", "Ada Lovelace", "206-555-0123", "ada@example.com", "12 MAIN ST")
                .forEach { assertTrue(confirmation.toString(), it in confirmation) }
            assertTrue(confirmation.toString(), confirmation.any { it.startsWith("SPRINGFIELD") })
            assertEquals("GET /v1/address-suggestions", dab.requests[0])
            val validated = dab.bodies.getValue("/v1/validate-addresses")["addresses"].toString()
            assertTrue(validated, "\"addressLine1\":\"12 Main St\"" in validated && "\"state\":\"IL\"" in validated)

            // confirmed, the trial eligibility check gets the person and the validated address,
            // and its eligibility id opens the account submit page
            activity.click("Address info primary button 2")
            settle(30_000) { activity.texts().contains("Account submit button text") }
            assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Account submit title", "Agreement")))
            val eligibility = dab.bodies.getValue("/v1/trial-offer-eligibility")
            assertEquals("Ada", eligibility["contactInfo"]!!.jsonObject["firstName"]!!.jsonPrimitive.content)
            assertEquals("2065550123", eligibility["nonTmoMsisdn"]!!.jsonPrimitive.content)
            assertEquals("12 MAIN ST", eligibility["billingAddress"]!!.jsonObject["addressLine1"]!!.jsonPrimitive.content)
            val prospect = GiffenKoinContext.giffenKoinApp.koin.get<ProspectFactRepository>()
            assertEquals("elig-62701-2065550123", runBlocking { prospect.getTrialEligibilityId() })
        }
    }
}

// giffen keeps its state as long as the process: one test a class
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenNetworkPassPersonalInfoErrorsTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun anInvalidPhoneOrEmailOnThePersonalInfoFormShowsThatFieldsOwnErrorText() = ConfigServer("310").use { config ->
        DabServer().use { dab ->
            // the error texts of the bundled content that the form is drawn from
            val content = RuntimeEnvironment.getApplication().resources.openRawResource(R.raw.mock_content_np).bufferedReader().readText()
            val personalInfo = Json.parseToJsonElement(content).jsonObject["personalInfoScreen"]!!.jsonObject
            val (firstNameError, phoneError, emailError) = listOf("firstNameErrorText", "phoneErrorText", "emailErrorText")
                .map { personalInfo[it]!!.jsonPrimitive.content }
            assertTrue(listOf(firstNameError, phoneError, emailError).toString(), firstNameError != phoneError && firstNameError != emailError)

            val activity = toThePersonalInfoForm(config, dab)
            activity.typeInto("Phone text field", "206555012")
            settle(30_000) { phoneError in activity.texts() }
            assertTrue(activity.texts().toString(), phoneError in activity.texts())
            activity.typeInto("Email text field", "ada.example.com")
            settle(30_000) { emailError in activity.texts() }
            assertTrue(activity.texts().toString(), emailError in activity.texts())
            assertFalse(activity.texts().toString(), firstNameError in activity.texts())
        }
    }
}
