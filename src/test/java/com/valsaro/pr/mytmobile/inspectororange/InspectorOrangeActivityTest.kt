/*
 * Opens the SIM swap flow the way its native-feature link does, checks the first screen for each
 * payload and sign-in state, and walks the phone path from the new-or-current choice through IMEI
 * entry to the SIM choice. A test signs in with signIn, starts the local services with
 * startServices, stores the payload, then calls openFlow. The services' handler appends each
 * request to requests as path plus body, which the tests search, and it waits on holdDeviceDetails
 * when that latch is set. tearDown releases the latch, stops the server, and clears the Koin,
 * sign-in and key store state that the next test would otherwise inherit.
 */
package com.valsaro.pr.mytmobile.inspectororange

import android.app.Application
import android.provider.Settings
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.CeCtaPayload
import com.valsaro.cardengine.coredata.cta.SimSwapPayload
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.inspectororange.model.ApiException
import com.valsaro.pr.mytmobile.inspectororange.repository.network.CoroutineAdapterCSDK
import com.valsaro.pr.mytmobile.inspectororange.ui.common.EnterDeviceIMEIFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.common.ErrorFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.NewCurrentDeviceFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.WhichSIMCardToActivateFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.watch.WhichWatchToActivateFragment
import com.valsaro.pr.mytmobile.login.config.TmoIdConfig
import com.valsaro.pr.mytmobile.preferences.shared.DeeplinkSharedPreference
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.testing.AndroidKeyStoreStandIn
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONArray
import org.json.JSONObject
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
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.security.Security
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// The SIM swap flow, as its native-feature link opens it. The link hands on the SIM swap payload of
// the stored deeplink CTA (DeeplinkSharedPreference "cta"); the flow picks its first screen from the
// payload's line type, once the signed-in line (the BAN of the sign-in SDK's stored id token) and the
// payload's line number are there. The carrier's sim-swap and content services are a local server,
// named as the orchestrator and card engine hosts of the app's configuration.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InspectorOrangeActivityTest {
    /**
     * Every request the local server handled, as "path body" trimmed; it is synchronized because
     * the server's dispatcher thread adds while the test thread reads.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Null until startServices runs, so tests that never start it leave tearDown nothing to stop.
     */
    private var server: HttpServer? = null
    /** While set, the local service holds its device-details answer until it is counted down. */
    private var holdDeviceDetails: CountDownLatch? = null

    @Before
    fun setUp() = startAppKoin()

    @After
    fun tearDown() {
        // Releases a device-details handler still held on the latch, so it does not sit out its 60
        // seconds after the test ends.
        holdDeviceDetails?.countDown()
        // A delay of 0 stops at once without waiting for open exchanges; the safe call covers
        // tests without services.
        server?.stop(0)
        // the sign-in SDK's store is a process-wide singleton: end its session as the server would
        RasPrefs.sessionHasBeenInvalidated()
        stopAppKoin()
        // Removes the key store provider that signIn installs, so the next test starts without it.
        Security.removeProvider(AndroidKeyStoreStandIn.NAME)
    }

    @Test
    fun withoutAPayloadTheFlowOpensOnItsErrorPage() {
        val host = openFlow()

        // With no CTA stored for the link, the flow's first destination is its error page.
        assertEquals(R.id.errorFragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ErrorFragment)
    }

    @Test
    fun aPhonePayloadWithoutASignedInLineOpensOnTheErrorPage() {
        // A phone line type and line number, but no signIn, so there is no signed-in line and the
        // flow goes to its error page.
        storeSimSwapPayload(SimSwapPayload(lineType = "Device", msisdn = LINE))
        val host = openFlow()

        assertEquals(R.id.errorFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun aPhoneOpensOnTheNewOrCurrentDeviceChoiceAndItsImeiIsCheckedBeforeTheDeviceIsLookedUp() {
        signIn()
        startServices()
        storeSimSwapPayload(SimSwapPayload(lineType = "Device", msisdn = LINE, deviceModel = "Phone 1"))
        val host = openFlow()

        assertEquals(R.id.newCurrentDeviceFragment, host.navController.currentDestination!!.id)
        val choice = host.screen<NewCurrentDeviceFragment>()
        // The test waits for Continue to become visible before checking the header and the status
        // request.
        waitFor { choice.view!!.findViewById<View>(R.id.continueButton).visibility == View.VISIBLE }
        assertEquals("Update your line", choice.text(R.id.header))
        // The status call carries the payload's line number as subjectMsisdn; the recorded string
        // is the path, a space, then the raw JSON body.
        assertTrue("v1/sim-swap/status {\"subjectMsisdn\":\"$LINE\"}" in requests)

        // Continue is enabled once a card is tapped; the new device goes on to the IMEI entry
        choice.view!!.findViewById<View>(R.id.newDevice).performClick()
        choice.view!!.findViewById<View>(R.id.continueButton).performClick()
        waitFor { host.navController.currentDestination!!.id == R.id.enterDeviceIMEIFragment }
        val entry = host.screen<EnterDeviceIMEIFragment>()
        waitFor { entry.text(R.id.header) == "Enter the IMEI" }
        val field = entry.view!!.findViewById<EditText>(R.id.fieldEt)
        val button = entry.view!!.findViewById<Button>(R.id.primaryButton)

        // 15 digits that fail the Luhn check: the error shows and nothing can be sent
        field.setText("490154203237519")
        // The field is checked after its text changes, so the test polls up to 30 seconds for the
        // error text, which comes from the content's enterIMEI.errorText.
        waitFor(30_000) { entry.view!!.findViewById<TextInputLayout>(R.id.fieldTil).error == "Not a valid IMEI" }
        assertFalse(button.isEnabled)

        // IMEI differs from the rejected number only in its last digit; the field accepts it and
        // enables the button.
        field.setText(IMEI)
        waitFor(30_000) { button.isEnabled }
        button.performClick()
        // Only reaching the SIM choice is checked here; the device-details answer names "Phone 2"
        // with both eSIM and physical SIM eligible.
        host.screen<WhichSIMCardToActivateFragment>()
        // The device lookup posts the line and the entered IMEI, and the server echoes that IMEI
        // back.
        assertTrue("v1/sim-swap/device-details {\"subjectMsisdn\":\"$LINE\",\"imei\":\"$IMEI\"}" in requests)
    }

    @Test
    fun whileAnImeiIsLookedUpTheProgressShowsInPlaceOfTheForm() {
        signIn()
        startServices()
        // Set before openFlow, so the first device-details request already waits on this latch.
        val lookup = CountDownLatch(1).also { holdDeviceDetails = it }
        storeSimSwapPayload(SimSwapPayload(lineType = "Device", msisdn = LINE, deviceModel = "Phone 1"))
        val host = openFlow()
        val choice = host.screen<NewCurrentDeviceFragment>()
        waitFor { choice.view!!.findViewById<View>(R.id.continueButton).visibility == View.VISIBLE }
        choice.view!!.findViewById<View>(R.id.newDevice).performClick()
        choice.view!!.findViewById<View>(R.id.continueButton).performClick()
        val entry = host.screen<EnterDeviceIMEIFragment>()
        waitFor { entry.text(R.id.header) == "Enter the IMEI" }
        val button = entry.view!!.findViewById<Button>(R.id.primaryButton)
        entry.view!!.findViewById<EditText>(R.id.fieldEt).setText(IMEI)
        waitFor(30_000) { button.isEnabled }

        button.performClick()
        // While the handler is held, the screen must show its progress bar; the safe calls let the
        // poll pass over a moment with no view.
        waitFor { entry.view?.findViewById<View>(R.id.progressBar)?.visibility == View.VISIBLE }
        // The form container is GONE, not just covered by the bar.
        assertEquals(View.GONE, entry.view!!.findViewById<View>(R.id.contentContainer).visibility)
        // Releasing the latch lets the handler answer, and the flow moves on to the SIM choice.
        lookup.countDown()
        host.screen<WhichSIMCardToActivateFragment>()
    }

    @Test
    fun aWearableOpensOnTheWatchToActivate() {
        signIn()
        startServices()
        // A wearable payload brings its own IMEI and model, which the watch screen shows.
        storeSimSwapPayload(SimSwapPayload(lineType = "Wearable", msisdn = LINE, imei = IMEI, deviceModel = "Watch 2"))
        val host = openFlow()

        assertEquals(R.id.whichWatchToActivateFragment, host.navController.currentDestination!!.id)
        val watch = host.screen<WhichWatchToActivateFragment>()
        waitFor { watch.text(R.id.header) == "Which watch?" }
        assertEquals("Watch 2", watch.text(R.id.watchName))
        // The label is the content's imeiLabel, "IMEI: ", followed by the payload's IMEI.
        assertEquals("IMEI: $IMEI", watch.text(R.id.whichWatchImei))
    }

    @Test
    fun eachFailedCallKeepsItsOwnStatus() {
        signIn()
        startServices()
        // Calls the adapter directly against the local server, outside the flow.
        val local = "http://127.0.0.1:${server!!.address.port}/"
        val csdk = CoroutineAdapterCSDK(Moshi.Builder().build())
        // failure expects the call to throw ApiException; a success leaves null, and any other
        // outcome makes the cast throw and fails the test.
        fun failure(path: String) = runBlocking { runCatching { csdk.getData<String>(local + path) }.exceptionOrNull() as ApiException }

        // The handler matches neither path: v1/missing gets 404 and v1/unavailable gets 503, both
        // with no body.
        val missing = failure("v1/missing")
        val unavailable = failure("v1/unavailable")
        assertEquals(404, missing.statusCode)
        assertEquals(503, unavailable.statusCode)
    }

    /** Opens the flow as the "sim_swap_device" link does and waits for its first screen. */
    private fun openFlow(): NavHostFragment {
        // The link name is resolved to an intent, which must target InspectorOrangeActivity before
        // the activity is built from it.
        val opened = openNativeFeature("sim_swap_device")!!
        assertEquals(InspectorOrangeActivity::class.java.name, opened.component!!.className)
        // setup takes the activity through create, start and resume before the nav host is looked
        // up.
        val activity = Robolectric.buildActivity(InspectorOrangeActivity::class.java, opened).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        // Returns only when the primary navigation fragment has a laid-out view, so callers can
        // read currentDestination at once.
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.isLaidOut == true }
        return host
    }

    private inline fun <reified T : Fragment> NavHostFragment.screen(): T {
        // T is reified, so the is-check tests the actual screen type; waiting for both the type
        // and the view lets the cast below and the callers' view!! hold.
        waitFor { childFragmentManager.primaryNavigationFragment is T && childFragmentManager.primaryNavigationFragment!!.view != null }
        return childFragmentManager.primaryNavigationFragment as T
    }

    private fun Fragment.text(id: Int): String = view!!.findViewById<android.widget.TextView>(id).text.toString()

    /** The deeplink CTA the app keeps for the link, with [payload] as its SIM swap payload. */
    private fun storeSimSwapPayload(payload: SimSwapPayload) {
        // Saved through the app's Koin-provided preference; it must run before openFlow, whose
        // link hands this payload on.
        GlobalContext.get().get<DeeplinkSharedPreference>()
            .saveDeeplinkCta(CeCta(url = "sim_swap_device", ctaPayload = CeCtaPayload(simSwapPayload = payload)))
    }

    /** A signed-in session as the sign-in SDK stores it: its access token (with the TMO ID token) and SSO session. */
    private fun signIn() {
        // Installs the key store provider before the sign-in SDK's store is written below.
        installAndroidKeyStore()
        // a device on network time (the SDK checks the session's TTL against it)
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME_ZONE, 1)
        // The claims carry one account whose id is BAN and one line whose phnum is LINE, the
        // values the flow needs for a signed-in line.
        val claims = JSONObject().put("sub", "user-1").put("ent", JSONObject().put("acct", JSONArray().put(
            JSONObject().put("id", BAN).put("r", "AO").put("lines", JSONArray().put(JSONObject().put("phnum", LINE).put("r", "D"))))))
        // The token is three base64url parts joined by dots: a header with alg none, the claims,
        // and a fixed last part.
        val jwt = b64("{\"alg\":\"none\"}") + "." + b64(claims.toString()) + ".c2ln"
        val token = JSONObject().put("access_token", "token-1").put("sso_session_id", "session-1")
            .put("id_tokens", JSONArray().put(JSONObject().put(TmoIdConfig.getJWTType(), jwt)))
        // The TTL is one hour from now in GMT; Locale.US keeps the day and month names English
        // whatever the default locale.
        val ttl = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }
            .format(Date(System.currentTimeMillis() + 3_600_000))
        RasPrefs.getInstance().apply {
            writeString(RasPrefs.ACCESS_TOKEN, token.toString())
            writeString(RasPrefs.SESSION_ID, "session-1")
            writeString(RasPrefs.SESSION_TTL, ttl)
        }
    }

    /**
     * Token parts are base64url with no padding and no line breaks, hence these three flags.
     */
    private fun b64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    /** The local sim-swap and content services, set as the configuration's orchestrator and card engine hosts. */
    private fun startServices() {
        // Built once before the server starts, then served for every content request.
        val content = contentJson().toString().toByteArray()
        // Port 0 takes any free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val path = ex.requestURI.path.removePrefix("/")
                val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                // Recorded before answering, so a test sees the request even while the handler is
                // held.
                requests += "$path $body".trim()
                val answer = when (path) {
                    "v1/evaluate/card/arc/content/group/simSwapContent" -> content
                    "v1/sim-swap/status" -> """{"status":"SUCCESS","deviceDetails":{"eid":null,"eligibility":null,"image":null,"imei":"$IMEI","manufacturer":"Maker","name":"Phone 1"}}""".toByteArray()
                    "v1/sim-swap/device-details" -> {
                        // There is no wait when no latch is set; otherwise the handler waits up to
                        // 60 seconds for the test to count down.
                        holdDeviceDetails?.await(60, TimeUnit.SECONDS)
                        // The IMEI is read from the request body and echoed back, so the answer
                        // matches what the field sent.
                        val imei = JSONObject(body).getString("imei")
                        """{"deviceDetails":{"eid":null,"eligibility":{"esim":true,"psim":true},"image":null,"imei":"$imei","manufacturer":"Maker","name":"Phone 2"}}""".toByteArray()
                    }
                    else -> null
                }
                if (answer == null) {
                    // A length of -1 sends no body; close ends the exchange.
                    ex.sendResponseHeaders(if (path == "v1/unavailable") 503 else 404, -1); ex.close()
                } else {
                    ex.responseHeaders.add("Content-Type", "application/json")
                    // Sends the exact byte length, then writes the body and closes the stream.
                    ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
                }
            }
            start()
        }
        // One base URL, with a trailing slash, serves as both hosts so request paths join straight
        // onto it.
        val local = "http://127.0.0.1:${server!!.address.port}/"
        // Starts from the app's default configuration and replaces only the hosts, keeping the tag
        // services and everything else.
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        fun ApiUrls.local() = copy(orchestrator = local, cardengine = local)
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices, config)
    }

    /** The flow's content: what the screens here show, every other required field empty. */
    private fun contentJson(): JsonElement {
        // Starts from the smallest response the serializer accepts, so every required field exists
        // and only the texts below need setting.
        var root = skeleton(SimSwapContentResponse.serializer().descriptor) as JsonObject
        // Each dotted path is split and written in; "enterIMEI.header", for example, sets header
        // inside the enterIMEI object.
        mapOf(
            "updateNewLineSim.header" to "Update your line",
            "enterIMEI.header" to "Enter the IMEI",
            "enterIMEI.errorText" to "Not a valid IMEI",
            "whichWatchToActivate.header" to "Which watch?",
            "whichWatchToActivate.imeiLabel" to "IMEI: ",
        ).forEach { (path, value) -> root = root.with(path.split('.'), JsonPrimitive(value)) }
        return root
    }

    private fun JsonObject.with(path: List<String>, value: JsonElement): JsonObject {
        val head = path.first()
        // Recurses into the object at head, or into an empty one when the value there is missing
        // or not an object, such as the null that skeleton gives a nullable field.
        val next = if (path.size == 1) value else ((this[head] as? JsonObject) ?: JsonObject(emptyMap())).with(path.drop(1), value)
        // Map plus replaces the key at head and keeps the rest, building a new object at each
        // level.
        return JsonObject(this + (head to next))
    }

    /** The smallest JSON a descriptor accepts: its required fields, each empty. */
    private fun skeleton(d: SerialDescriptor): JsonElement = when {
        // Nullability is checked before kind, so a nullable required field becomes null rather
        // than an empty value.
        d.isNullable -> JsonNull
        else -> when (d.kind) {
            PrimitiveKind.STRING -> JsonPrimitive("")
            PrimitiveKind.BOOLEAN -> JsonPrimitive(false)
            is PrimitiveKind -> JsonPrimitive(0)
            StructureKind.LIST -> JsonArray(emptyList())
            // Maps and polymorphic values get an empty object.
            StructureKind.MAP, is PolymorphicKind -> JsonObject(emptyMap())
            else -> JsonObject((0 until d.elementsCount).filterNot(d::isElementOptional)
                .associate { d.getElementName(it) to skeleton(d.getElementDescriptor(it)) })
        }
    }

    private companion object {
        const val BAN = "960000002"
        const val LINE = "2065550123"
        const val IMEI = "490154203237518"
    }
}
