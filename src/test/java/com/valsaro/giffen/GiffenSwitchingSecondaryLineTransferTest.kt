/*
 * Drives the switching flow under Robolectric against a local HTTP front, checking the bodies and
 * requests that the front's HubDabServer recorded. The front answers the supported-devices lookup
 * itself and relays every other call to that hub. toTheSecondLinesPortIn walks the UI from the hub
 * to the second line's port-in page and returns the activity, so both tests start from the same
 * page. Each test opens the flow at the front's baseUrl and reads the recorded traffic through its
 * hub field. Closing the front with use stops the front and then the hub.
 */
package com.valsaro.giffen

import android.app.Application
import com.sun.net.httpserver.HttpServer
import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.text
import com.valsaro.testing.texts
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The switching hub's second line, past its details page: kept on a new number (no port-in), the
// line is updated in the cart as an eSIM line with its name, and with no line left to
// set up the flow goes on to the personal info form.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingSecondaryLineTransferTest {
    /**
     * Koin is stopped after each test so the next test's flow can start its own.
     */
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun aSecondLineOnANewNumberIsSavedToTheCartAndThePersonalInfoFollows() = ModelsDabServer().use { front ->
        val server = front.hub
        // Both lines are set up up to this point, and the first is already saved on a new number.
        val activity = toTheSecondLinesPortIn(front)

        activity.click("No port in")
        activity.click("Secondary line info primary button")
        // The bodies are read only once the personal info page shows, so the line update has been
        // sent by then.
        settle(30_000) { activity.texts().contains("Personal info primary button") }
        // getValue throws if nothing was recorded at this path, so the test fails if the second
        // line's update is never sent.
        val update = server.dab.bodies.getValue("/v1/cart/cart-1/lines/cart-1-line-2")
        assertEquals("eSIM", update["simType"]!!.jsonPrimitive.content)
        assertEquals("NO_PORT_IN", update["portInIntent"]!!.jsonPrimitive.content)
        assertEquals("Grace", update["contactDetails"]!!.jsonObject["firstName"]!!.jsonPrimitive.content)
        // The recorded request list is the failure message, so a miss shows which calls were made
        // instead.
        assertTrue(server.dab.requests.toString(), "GET /v1/cart/cart-1/bring-your-own-device/lines" in server.dab.requests)
    }
}

// The second line's port-in page, a number that the port-in check refuses: the error page's
// "Back to phone details" returns to the port-in page, where a portable number goes on to the
// transfer PIN page.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingSecondaryLineUnportableNumberTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun aSecondLinesRefusedNumberGoesBackToItsPortInPage() = ModelsDabServer(HubDabServer(unportable = setOf("2065550199"))).use { front ->
        val activity = toTheSecondLinesPortIn(front)
        activity.click("Yes port in")
        activity.typeInto("Phone number", "2065550199")
        activity.click("Secondary line info primary button")
        settle(30_000) { activity.texts().contains("Back to phone details") }
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Number not eligible", "The number 2065550199 can't be moved")))

        activity.click("Back to phone details")
        // This waits until the error page is gone, not until a given page appears; the assertions
        // below tell which page came back.
        settle(30_000) { "Back to phone details" !in activity.texts() }
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Port in intent question", "Phone number question", "Phone number")))
        // With no line name field on screen, the return lands on the port-in page rather than the
        // line's details page.
        assertFalse(activity.texts().toString(), "Line name placeholder" in activity.texts())
        activity.typeInto("Phone number", "2065550123")
        activity.click("Secondary line info primary button")
        settle(30_000) { activity.texts().contains("Port pin info primary button") }
        // The body is compared as text, so field order and spacing must match the serialized JSON
        // exactly.
        assertEquals("""{"portInNumbers":[{"portInNumber":"2065550123"}]}""", front.hub.dab.bodies.getValue("/v1/port-eligibility").toString())
    }
}

// From the hub, two lines, the first kept on a new number, to the second line's port-in page
// past its details (a name, a phone model and an email).
private fun toTheSecondLinesPortIn(front: ModelsDabServer): MainActivity {
    val server = front.hub
    // The progress value opens the flow at the switching prospect's hub.
    val activity = openGiffenFlow(front.baseUrl, CardProspectProgress.PROSPECT_SWITCHING.value)
    settle(30_000) { activity.texts().contains("Bring my phone") }
    activity.click("Bring my phone")
    settle(30_000) { activity.texts().contains("Next: get a SIM card") }
    activity.click("Next: get a SIM card")
    settle(30_000) { activity.texts().contains("Choose a plan") }
    activity.click("Choose a plan")
    settle(30_000) { activity.texts().contains("Essentials") }
    // Picks two lines before choosing the plan.
    activity.click("2")
    activity.click("Plan selection primary button")
    // Both the plans card and the cart profile GET are awaited, and then the bare settle lets any
    // remaining work finish before the lines button is pressed.
    settle(30_000) { activity.texts().contains("Plans card title") && "GET /v1/cart/cart-1/profile" in server.dab.requests }
    settle()
    activity.click("Primary button lines text")
    settle(30_000) { activity.texts().contains("Yes port in") }
    // The first line is kept on a new number, so the flow moves on to the second line's details.
    activity.click("No port in")
    activity.click("Primary line info primary button")
    settle(30_000) { activity.texts().contains("Secondary line info header") }
    activity.typeInto("Line name placeholder", "Grace")
    activity.typeInto("Phone model placeholder", "Pixel")
    // The model suggestions are looked for across all windows, not just the activity, and clicked
    // there. "Pixel 8" is the first model the front makes from the typed "Pixel".
    settle(30_000) { windowNodes().any { it.text() == "Pixel 8" } }
    clickInWindows("Pixel 8")
    activity.typeInto("Email placeholder", "grace@example.com")
    activity.click("Secondary line info primary button")
    // Reaching the port-in question means the second line's details were accepted.
    settle(30_000) { activity.texts().contains("Port in intent question") }
    return activity
}

/**
 * [hub] with the supported-devices lookup answered too (the partial model typed with " 8" and
 * " 8 Pro"); every other call goes on to [hub].
 */
private class ModelsDabServer(val hub: HubDabServer = HubDabServer()) : AutoCloseable {
    /**
     * Port 0 lets the system pick a free port; baseUrl reads back the one chosen.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val sent = ex.requestBody.readBytes()
            if (ex.requestMethod == "GET" && ex.requestURI.path == "/v1/supported-devices") {
                // The query is split on '&' and the partial-phone-model value is URL-decoded. For
                // example, "partial-phone-model=Pixel" gives "Pixel", and the answer lists "Pixel
                // 8" and "Pixel 8 Pro". A missing parameter gives an empty string and so " 8" and
                // " 8 Pro".
                val typed = ex.requestURI.query.orEmpty().split('&').firstOrNull { it.startsWith("partial-phone-model=") }
                    ?.substringAfter('=')?.let { URLDecoder.decode(it, "UTF-8") }.orEmpty()
                val bytes = buildJsonObject {
                    putJsonArray("phoneModelList") { listOf("$typed 8", "$typed 8 Pro").forEach { addJsonObject { put("phoneModel", it) } } }
                }.toString().toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                // The length is known in advance, so it is sent in the headers before the body is
                // written.
                ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
            } else {
                // requestURI starts with "/" and keeps its query, so trimming the hub's trailing
                // slash gives the same path and query on the hub.
                val on = java.net.URL(hub.baseUrl.trimEnd('/') + ex.requestURI.toString()).openConnection() as java.net.HttpURLConnection
                on.requestMethod = ex.requestMethod
                // Content-Type is the only request header passed on to the hub.
                ex.requestHeaders["Content-Type"]?.firstOrNull()?.let { on.setRequestProperty("Content-Type", it) }
                // Output is turned on only when there is a body, because HttpURLConnection turns a
                // GET with output into a POST.
                if (sent.isNotEmpty()) { on.doOutput = true; on.outputStream.use { it.write(sent) } }
                val status = on.responseCode
                // HttpURLConnection throws from inputStream for error statuses, so the error
                // stream is read instead. A missing stream becomes an empty body.
                val bytes = (if (status < 400) on.inputStream else on.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
                on.contentType?.let { ex.responseHeaders.add("Content-Type", it) }
                // A length of -1 tells HttpServer that no body follows, so the exchange is closed
                // directly instead of writing to its body stream.
                ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                if (bytes.isEmpty()) ex.close() else ex.responseBody.use { it.write(bytes) }
            }
        }
        start()
    }
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    /**
     * The front is stopped first, so no call is relayed to a hub that is already closed.
     */
    override fun close() { server.stop(0); hub.close() }
}
