/*
 * Drives the network pass's business branch through giffen's screens against three local servers:
 * a configuration server, a DAB server for address suggestions and trial eligibility, and a
 * content server for the journey. Each step waits with settle until the next screen's text is
 * shown before clicking or typing. The test ends by checking the body the DAB server received for
 * the eligibility check and that the journey was fetched. BusinessContentServer builds its reply
 * once, from the bundled mock content plus business sizes and types.
 */
package com.valsaro.giffen

import android.app.Application
import com.sun.net.httpserver.HttpServer
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.text
import com.valsaro.testing.texts
import java.io.File
import java.net.InetSocketAddress
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The network pass's business branch: the account start page's business link, the business
// contact form (its size and affiliation choices come from the content server), the business
// address checked by the DAB server, and the trial eligibility check that opens the business
// account submit page.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenNetworkPassBusinessTest {
    /**
     * Stops the app's Koin after each test, so the next openGiffen starts a fresh graph.
     */
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun aBusinessIsCheckedForTheTrialWithItsCompanyDetailsAndOpensTheBusinessSubmitPage() = ConfigServer("310").use { config ->
        DabServer().use { dab -> BusinessContentServer().use { content ->
            BaseEnvironment.aemBaseUrl = content.baseUrl
            serveGiffenDabAt(dab.baseUrl)
            // The SIM's "310" matches what ConfigServer was given.
            val activity = openGiffen(config.baseUrl, simMcc = "310", esimEnabled = true)
            showsTheSplash(activity)
            // Goes from the splash through the eligibility questions to the account start page,
            // whose sub header is the business link.
            activity.click("Check if your phone is eligible")
            settle(30_000) { activity.texts().contains("Button phone unlocked text") }
            activity.click("Button phone unlocked text")
            settle(30_000) { activity.texts().contains("Eligibility check link") }
            activity.click("Eligibility check link")
            settle(30_000) { activity.texts().contains("Button eSIM available text") }
            activity.click("Button eSIM available text")
            settle(30_000) { activity.texts().contains("Account start sub header") }
            activity.click("Account start sub header")

            // the business form: the company's name, and the sizes and affiliations that the content lists
            settle(30_000) { activity.texts().contains("Business name") }
            // These sizes and affiliations appear only because BusinessContentServer added them to
            // the journey.
            assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("1-10 employees", "11-99 employees", "Franchise")))
            activity.typeInto("First name text field", "Ada")
            activity.typeInto("Last name text field", "Lovelace")
            activity.typeInto("Email text field", "ada@example.com")
            activity.typeInto("Phone text field", "2065550123")
            activity.typeInto("Business name", "Analytical Engines")
            // Choosing "11-99 employees" is what the SIZE_11_99 check below expects.
            activity.click("11-99 employees")
            activity.click("Personal info primary button")

            // the business address, validated and confirmed as the DAB server gives it back
            settle(30_000) { activity.texts().contains("Address text field") }
            activity.typeInto("Address text field", "12 Main St")
            // Typing the address sends a suggestion request. The test waits for that request
            // before looking for the suggestion it returns.
            settle(30_000) { "GET /v1/address-suggestions" in dab.requests }
            // Searched across all windows, not only the activity's, and clicked the same way.
            settle(30_000) { windowNodes().any { it.text() == "12 Main St, Springfield, IL 62701" } }
            clickInWindows("12 Main St, Springfield, IL 62701")
            activity.click("Address info primary button")
            settle(30_000) { activity.texts().contains("Address info primary button 2") }
            assertTrue(activity.texts().toString(), "Analytical Engines" in activity.texts())
            activity.click("Address info primary button 2")

            // the trial eligibility check carries the company, its size and the pre-chosen
            // (last listed) affiliation; its eligibility id opens the business submit page
            settle(30_000) { activity.texts().contains("Account submit button text") }
            // getValue throws if no eligibility request was sent. The body kept is the last one
            // posted to that path.
            val business = dab.bodies.getValue("/v1/trial-offer-eligibility")["businessInfo"]!!.jsonObject
            assertEquals("Analytical Engines", business["companyName"]!!.jsonPrimitive.content)
            assertEquals("SIZE_11_99", business["prospectOrganizationSize"]!!.jsonPrimitive.content)
            // FRANCHISE was never clicked; it is the last affiliation listed, which the form has
            // chosen in advance.
            assertEquals("FRANCHISE", business["businessType"]!!.jsonPrimitive.content)
            // The upper-cased line comes from the DAB server's confirmed address, not from the
            // text typed.
            assertEquals("12 MAIN ST", dab.bodies.getValue("/v1/trial-offer-eligibility")["billingAddress"]!!.jsonObject["addressLine1"]!!.jsonPrimitive.content)
            assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Account submit title", "Agreement")))
            // Shows the journey was read from BusinessContentServer, not only from the bundled
            // copy.
            assertTrue(content.requests.toString(), "GET /flagship/app-service/get-network-passport-journey-android.json" in content.requests)
        } }
    }
}

/**
 * A local content server: the network pass journey is the bundled content with the business
 * sizes and affiliations that its business form lists; any other request gets 404.
 */
private class BusinessContentServer : AutoCloseable {
    /**
     * Synchronized because the server's thread adds to it while the test reads it.
     */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    /**
     * The path is relative, so the bundled content is found only when the tests run from the
     * module's directory.
     */
    private val journey: ByteArray = Json.parseToJsonElement(File("src/main/res/raw/mock_content_np.json").readText()).jsonObject.let { np ->
        val personal = np["personalInfoScreen"]!!.jsonObject
        val sizes = buildJsonArray {
            // Each size has a display title, which the form shows, and a value, which the
            // eligibility body carries; for example "11-99 employees" goes with SIZE_11_99.
            listOf("1-10 employees" to "SIZE_1_10", "11-99 employees" to "SIZE_11_99").forEach { (title, value) ->
                addJsonObject { put("sizeType", "size"); put("sizeTitle", title); put("sizeValue", value) }
            }
        }
        val types = buildJsonArray {
            listOf("Corporation" to "CORPORATION", "Franchise" to "FRANCHISE").forEach { (title, value) ->
                addJsonObject { put("businessType", "type"); put("title", title); put("value", value) }
            }
        }
        // Adding maps replaces keys. personalInfoScreen gains businessSizes and businessTypes,
        // replacing any already there, and the journey's other keys stay as bundled.
        JsonObject(np + ("personalInfoScreen" to JsonObject(personal + mapOf("businessSizes" to sizes, "businessTypes" to types))))
    }.toString().toByteArray()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            // Only a GET of this exact path gets the journey; any other method or path gets 404
            // with no body.
            if (ex.requestMethod == "GET" && ex.requestURI.path == "/flagship/app-service/get-network-passport-journey-android.json") {
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(200, journey.size.toLong()); ex.responseBody.use { it.write(journey) }
            } else {
                ex.sendResponseHeaders(404, -1); ex.close()
            }
        }
        start()
    }
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    override fun close() = server.stop(0)
}
