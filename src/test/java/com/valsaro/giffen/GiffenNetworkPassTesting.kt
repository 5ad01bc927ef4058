package com.valsaro.giffen

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.telephony.euicc.EuiccManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.heimdall.model.Feature
import com.valsaro.exceptionhandlersdk.utils.AsdkContextInitProvider
import com.valsaro.giffen.data.giffen.DABApiService
import com.valsaro.giffen.data.networkpassport.NetworkPassportRepository
import com.valsaro.giffen.di.GiffenKoinContext
import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.giffensdk.GiffenProvider
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenEnvironment
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenModuleInstallManger
import com.valsaro.pr.network.service.APIServiceFactory
import com.valsaro.testing.click
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.nodes
import com.valsaro.testing.settle
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.startWorkManager
import com.valsaro.testing.text
import com.valsaro.testing.texts
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.junit.Assert.assertTrue
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSubscriptionManager

/**
 * A local configuration service: it answers giffen's configuration request (a PUT with the API key
 * as a query parameter) with SIM blocking on and [allowedMcc] as the allowed country codes; any
 * other request gets 404. [discountTypes] are the payment method types it names as eligible for the
 * AutoPay discount.
 */
internal class ConfigServer(allowedMcc: String, discountTypes: List<String> = emptyList()) : AutoCloseable {
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            val apiKey = ex.requestURI.query.orEmpty().split('&').firstOrNull { it.startsWith("apiKey=") }
            if (ex.requestMethod == "PUT" && ex.requestURI.path == "/dab/tmo-config/v1/configuration" && apiKey != null) {
                val body = ("""{"prospect_unauth": {"device_profiling": {"connection_retry_count": 1, "connection_timeout": 30,""" +
                    """ "cyber_source_id": null, "org_id": null, "psim_cyber_source_id": null}, "speed_test_url": null,""" +
                    """ "mcc_config": {"enable": true, "allowed_mcc": ["$allowedMcc"]}, "autopayDiscountEligibleTypes": [${discountTypes.joinToString { "\"$it\"" }}],""" +
                    """ "pendingOrderRetryErrors": []}, "fusion_adobe_config": {}}""").toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
            } else {
                ex.sendResponseHeaders(404, -1); ex.close()
            }
        }
        start()
    }
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    override fun close() = server.stop(0)
}

// giffen's network pass as MainActivity opens it (as GiffenMainActivityTest starts it) with the
// bundled content. Each test class runs in a JVM of its own: giffen's Koin and SDK keep static state.

/**
 * MainActivity as GiffenModuleInstallManger starts it, on a phone whose SIM has [simMcc] and
 * whose eSIM service is [esimEnabled], handed the app's feature flags [feature] (as HomeActivity
 * hands on what the feature flags' fetch gave).
 */
internal fun openGiffen(configBaseUrl: String, simMcc: String, esimEnabled: Boolean, feature: Feature? = null): MainActivity {
    val app: Application = RuntimeEnvironment.getApplication()
    // WorkManager (the content's reminders) starts from the manifest's startup provider, which
    // the package as reinstalled below no longer lists
    startWorkManager(app)
    val info = app.packageManager.getPackageInfo(app.packageName, 0)
    info.splitNames = arrayOf("Giffen")
    shadowOf(app.packageManager).installPackage(info)
    installAndroidKeyStore()
    FirebaseApp.initializeApp(app)
    startAppKoin()
    Robolectric.setupContentProvider(AsdkContextInitProvider::class.java)
    Robolectric.setupContentProvider(GiffenProvider::class.java)
    ActivationId.getInstance().activationUuid = UUID.randomUUID()
    // the phone: its network's carrier, and one active SIM that the app may read
    shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkOperatorName("Other Carrier")
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
    val sim: SubscriptionInfo = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
        .setId(1).setMcc(simMcc).setMnc("260").buildSubscriptionInfo()
    shadowOf(app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager)
        .setActiveSubscriptionInfos(sim)
    shadowOf(app.getSystemService(EuiccManager::class.java)).setIsEnabled(esimEnabled)
    // frames come a display's interval apart on the test's clock: unpaused, the choreographer
    // moves the clock itself and runs each frame at once, so the loading view's endless
    // animation would never let the looper go idle
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    val source = Robolectric.buildActivity(Activity::class.java).setup().get()
    val env = GiffenEnvironment(configBaseUrl, "key-1", "http://localhost:9/", "install-1", "PROD", "TMOApp", null, null, "PROD", null)
    runBlocking {
        GiffenModuleInstallManger.startGiffenIntent(source, env, CardProspectProgress.PROSPECT_TRIAL.value, giffenFeature = feature)
    }
    val opened = shadowOf(source).nextStartedActivity
    return Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
}

/** The splash, drawn from the bundled content. */
internal fun showsTheSplash(activity: MainActivity) {
    settle(30_000) { activity.texts().contains("Check if your phone is eligible") }
    val splash = activity.texts()
    listOf("Network Pass", "Try the network on your phone", "Feature 1", "Feature 4", "Network Pass terms", "How this works")
        .forEach { assertTrue(splash.toString(), it in splash) }
    // the splash saves the phone's carrier in the background, which the eligibility check reads
    val repository = GiffenKoinContext.giffenKoinApp.koin.get<NetworkPassportRepository>()
    settle(30_000) { !runBlocking { repository.getPrimaryNetworkOperatorName() }.isNullOrEmpty() }
}

internal fun showsTheUnlockCheck(activity: MainActivity) {
    settle(30_000) { activity.texts().contains("Unlock phone declaration title") }
    assertTrue(activity.texts().toString(), activity.texts().contains("Unlock phone declaration title"))
}

/**
 * A local DAB server: it answers giffen's DAB calls from what they send. Address suggestions
 * complete the partial address typed; address validation returns each submitted address in the
 * carrier's standard form (upper case, with a ZIP+4 extension) and VALID_ADDRESS; trial
 * eligibility gives an eligibility id built from the billing ZIP code and the phone's number. A new
 * cart is numbered; the plans are one family (Essentials, each line cheaper than the one before,
 * priced for up to 4 lines though it allows 5); adding a plan to a cart gives the cart as many
 * lines as were asked for. Any other call gets 404. [requests] lists "METHOD path", [bodies] the
 * request bodies by path. With [undeliverableLine1], an address whose first line is that one comes
 * back INVALID_ADDRESS.
 */
internal class DabServer(private val undeliverableLine1: String? = null) : AutoCloseable {
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val bodies: MutableMap<String, JsonObject> = Collections.synchronizedMap(mutableMapOf())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val path = ex.requestURI.path
            requests += "${ex.requestMethod} $path"
            val sent = ex.requestBody.readBytes().decodeToString()
            val body = if (sent.isBlank()) null else Json.parseToJsonElement(sent).jsonObject.also { bodies[path] = it }
            val query = ex.requestURI.query.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=', "") }
            val answer: JsonElement? = when ("${ex.requestMethod} $path") {
                "GET /v1/address-suggestions" -> query["partial-address"]?.let { typed ->
                    buildJsonObject {
                        putJsonArray("suggestedAddresses") {
                            addJsonObject {
                                put("fullAddress", "$typed, Springfield, IL 62701")
                                putJsonObject("addressDetails") {
                                    put("street1", typed); put("city", "Springfield"); put("state", "IL"); put("zipCode", "62701")
                                }
                            }
                        }
                    }
                }
                "POST /v1/validate-addresses" -> body?.let { request ->
                    buildJsonObject {
                        putJsonArray("addressInfo") {
                            request["addresses"]!!.jsonArray.forEach { entry ->
                                val address = entry.jsonObject["address"]!!.jsonObject
                                entry.jsonObject["addressTypes"]!!.jsonArray.forEach { type ->
                                    val valid = address["addressLine1"]?.jsonPrimitive?.contentOrNull != undeliverableLine1
                                    addJsonObject {
                                        put("addressStatusCode", if (valid) "VALID_ADDRESS" else "INVALID_ADDRESS")
                                        put("addressStatusMessage", if (valid) "Address is valid" else "Address not found")
                                        put("addressType", type.jsonObject["addressUsageType"]!!)
                                        putJsonObject("address") {
                                            address.forEach { (k, v) ->
                                                val text = (v as? JsonPrimitive)?.contentOrNull
                                                if (text != null) put(k, if (k == "state") text else text.uppercase())
                                            }
                                            put("zipCodeExtension", "0001")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                "POST /v1/trial-offer-eligibility" -> body?.let { request ->
                    val zip = request["billingAddress"]!!.jsonObject["zipCode"]!!.jsonPrimitive.content
                    val msisdn = request["nonTmoMsisdn"]!!.jsonPrimitive.content
                    buildJsonObject {
                        put("eligibilityId", "elig-$zip-$msisdn")
                        put("serviceProviderName", "Other Carrier")
                        putJsonObject("addressInfo") { put("addressStatusCode", "VALID_ADDRESS"); put("addressStatusMessage", "Address is valid") }
                    }
                }
                "GET /v1/cart/create-cart" -> buildJsonObject { put("cartId", "cart-${requests.count { it == "GET /v1/cart/create-cart" }}") }
                "GET /v1/plans" -> buildJsonObject {
                    putJsonArray("eligiblePlansFamilies") {
                        addJsonObject {
                            put("segment", "STANDARD"); put("segmentLabel", "Standard"); put("segmentNotes", "Standard pricing")
                            putJsonArray("promotions") {}
                            putJsonArray("eligiblePlans") {
                                addJsonObject {
                                    put("offerFamilyId", "FAMILY-ESSENTIALS"); putJsonArray("description") { add("Unlimited talk and text") }
                                    put("displayName", "Essentials"); put("taxInclusive", false)
                                    put("minLinesAllowed", 1); put("maxLinesAllowed", 5); put("maxAutoPayLines", 5); put("defaultAutoPayDiscountAmount", 5)
                                    putJsonArray("linePlanDetails") {
                                        (1..4).forEach { line ->
                                            addJsonObject {
                                                put("autoPayDiscountAmount", 5); put("lineNumber", line); put("ratePlanSoc", "ESS$line")
                                                putJsonObject("listPrice") { put("amount", 60 - 5 * line); put("display", "$${60 - 5 * line}") }
                                                putJsonObject("salePrice") { put("amount", 60 - 5 * line); put("display", "$${60 - 5 * line}") }
                                            }
                                        }
                                    }
                                    putJsonArray("planOptions") {
                                        addJsonObject {
                                            put("soc", "ESSOPT"); put("displayName", "Essentials option"); put("default", true); put("description", "Standard option")
                                            putJsonObject("listPrice") { put("amount", 0); put("display", "$0") }
                                            putJsonObject("salePrice") { put("amount", 0); put("display", "$0") }
                                        }
                                    }
                                    putJsonArray("broadbandLabels") {}
                                }
                            }
                        }
                    }
                }
                else -> Regex("POST /v1/cart/([^/]+)/plans").matchEntire("${ex.requestMethod} $path")?.let { match ->
                    val cartId = match.groupValues[1]
                    buildJsonObject {
                        putJsonArray("cartLines") {
                            (1..body!!["lineCount"]!!.jsonPrimitive.int).forEach { line ->
                                addJsonObject { put("lineCounter", line); put("isPrimary", line == 1); put("lineId", "$cartId-line-$line") }
                            }
                        }
                    }
                }
            }
            if (answer != null) {
                val bytes = answer.toString().toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
            } else {
                ex.sendResponseHeaders(404, -1); ex.close()
            }
        }
        start()
    }
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    override fun close() = server.stop(0)
}

/**
 * Giffen's own Koin container with its DABApiService built, as its definition builds it, by the
 * container's APIServiceFactory, but on [baseUrl]. Called before [openGiffen]: the app's start of
 * giffen (its Builder) resolves the DAB repository at once, and takes this same container.
 */
internal fun serveGiffenDabAt(baseUrl: String) {
    GiffenKoinContext.initializeGiffenKoinApp(RuntimeEnvironment.getApplication()).koin.loadModules(listOf(module {
        single<DABApiService> { get<APIServiceFactory>().create(baseUrl, DABApiService::class.java, false, false) }
    }), allowOverride = true)
}

/** Types [value] into the text field that [label] names (its label or placeholder). */
internal fun MainActivity.typeInto(label: String, value: String) {
    fun within(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::within)
    val field = nodes().filter { SemanticsActions.SetText in it.config }
        .firstOrNull { f -> within(f).any { it.text() == label || label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        ?: throw AssertionError("no text field reads \"$label\"; shown: ${texts()}")
    field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    settle()
}

/** The semantics nodes of every window the app shows, popups (menus, dropdowns) too. */
internal fun windowNodes(): List<SemanticsNode> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        .get(global.getMethod("getInstance").invoke(null)) as List<*>
    val out = mutableListOf<SemanticsNode>()
    fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
    fun roots(v: View): List<RootForTest> =
        (if (v is RootForTest) listOf(v) else emptyList()) + (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
    views.filterIsInstance<View>().filter { it.isAttachedToWindow }.flatMap(::roots).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    return out
}

/** Clicks the node in a popup window (or the screen) whose own text, or a descendant's, is [label]. */
internal fun clickInWindows(label: String) {
    fun within(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::within)
    val node = windowNodes().filter { SemanticsActions.OnClick in it.config }.firstOrNull { n -> within(n).any { it.text() == label } }
        ?: throw AssertionError("nothing clickable reads \"$label\"; shown: ${windowNodes().map { it.text() }.filter { it.isNotEmpty() }}")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    settle()
}

/**
 * From the splash through the checks to the personal info form, with giffen's DAB service on [dab].
 */
internal fun toThePersonalInfoForm(config: ConfigServer, dab: DabServer): MainActivity {
    serveGiffenDabAt(dab.baseUrl)
    val activity = openGiffen(config.baseUrl, simMcc = "310", esimEnabled = true)
    showsTheSplash(activity)
    activity.click("Check if your phone is eligible")
    showsTheUnlockCheck(activity)
    activity.click("Button phone unlocked text")
    settle(30_000) { activity.texts().contains("Eligibility check link") }
    activity.click("Eligibility check link")
    settle(30_000) { activity.texts().contains("Button eSIM available text") }
    activity.click("Button eSIM available text")
    settle(30_000) { activity.texts().contains("Account start button text") }
    activity.click("Account start button text")
    settle(30_000) { activity.texts().contains("Personal info primary button") }
    return activity
}

/**
 * The personal info form ([toThePersonalInfoForm]) filled in (Ada Lovelace, ada@example.com,
 * 2065550123) and sent on to the address form, with giffen's DAB service on [dab].
 */
internal fun toTheAddressForm(config: ConfigServer, dab: DabServer): MainActivity {
    val activity = toThePersonalInfoForm(config, dab)
    activity.typeInto("First name text field", "Ada")
    activity.typeInto("Last name text field", "Lovelace")
    activity.typeInto("Email text field", "ada@example.com")
    activity.typeInto("Phone text field", "2065550123")
    activity.click("Personal info primary button")
    settle(30_000) { activity.texts().contains("Address text field") }
    return activity
}

/**
 * giffen's switching flow as the app opens it (the prospect_switching card, as
 * GiffenSwitchingFlowTest starts it) with its DAB service on [dab], from the welcome screen through
 * the phone check to the mailed-SIM page, whose button opens plan selection.
 */
internal fun toThePlanPage(dab: DabServer): MainActivity {
    val app: Application = RuntimeEnvironment.getApplication()
    serveGiffenDabAt(dab.baseUrl)
    startWorkManager(app)
    val info = app.packageManager.getPackageInfo(app.packageName, 0)
    info.splitNames = arrayOf("Giffen")
    shadowOf(app.packageManager).installPackage(info)
    installAndroidKeyStore()
    FirebaseApp.initializeApp(app)
    startAppKoin()
    Robolectric.setupContentProvider(AsdkContextInitProvider::class.java)
    Robolectric.setupContentProvider(GiffenProvider::class.java)
    ActivationId.getInstance().activationUuid = UUID.randomUUID()
    val source = Robolectric.buildActivity(Activity::class.java).setup().get()
    val env = GiffenEnvironment(null, null, "http://localhost:9/", "install-1", "PROD", "TMOApp", null, null, "PROD", null)
    runBlocking { GiffenModuleInstallManger.startGiffenIntent(source, env, CardProspectProgress.PROSPECT_SWITCHING.value) }
    val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(source).nextStartedActivity).setup().get()
    settle(30_000) { activity.texts().contains("Bring my phone") }
    activity.click("Bring my phone")
    settle(30_000) { activity.texts().contains("Next: get a SIM card") }
    activity.click("Next: get a SIM card")
    settle(30_000) { activity.texts().contains("Choose a plan") }
    return activity
}

/**
 * [dab] with the switching hub's calls answered too, each from what the cart was sent: a cart's
 * profile holds the contact info and addresses that were posted to it (all empty before), its
 * lines are the plan's lines with what each line's update set (no port-in before), port
 * eligibility finds each number portable but those in [unportable], the cart's addresses are taken
 * as sent, and a line's update is kept. What is sent goes into [DabServer.bodies], by path. Every other call goes on to [dab].
 */
internal class HubDabServer(val dab: DabServer = DabServer(), private val unportable: Set<String> = emptySet()) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val path = ex.requestURI.path
            val sent = ex.requestBody.readBytes()
            val body = if (sent.isEmpty()) null else Json.parseToJsonElement(sent.decodeToString()).jsonObject
            val cart = Regex("/v1/cart/([^/]+)/.*").matchEntire(path)?.groupValues?.get(1)
            val answer: JsonElement? = when {
                ex.requestMethod == "GET" && path == "/v1/cart/$cart/profile" -> buildJsonObject {
                    val contact = dab.bodies["/v1/cart/$cart/update-contact-info"]?.get("accountContactInfo")?.jsonObject
                    mapOf("firstName" to "firstName", "middleName" to "middleName", "lastName" to "lastName", "contactPhoneNumber" to "phoneNumber", "emailId" to "emailId")
                        .forEach { (field, sentAs) -> put(field, contact?.get(sentAs) ?: kotlinx.serialization.json.JsonNull) }
                    val addresses = dab.bodies["/v1/cart/$cart/update-addresses"]?.get("addresses")?.jsonArray
                    if (addresses == null) put("addresses", kotlinx.serialization.json.JsonNull) else putJsonArray("addresses") {
                        addresses.forEach { entry ->
                            add(JsonObject(entry.jsonObject["address"]!!.jsonObject + ("addressTypes" to entry.jsonObject["addressTypes"]!!)))
                        }
                    }
                }
                ex.requestMethod == "POST" && path == "/v1/cart/$cart/update-addresses" -> buildJsonObject {
                    putJsonArray("addressInfo") {
                        body!!["addresses"]!!.jsonArray.forEach { entry ->
                            entry.jsonObject["addressTypes"]!!.jsonArray.forEach { type ->
                                addJsonObject {
                                    put("addressStatusCode", "VALID_ADDRESS"); put("addressStatusMessage", "Address is valid")
                                    put("address", entry.jsonObject["address"]!!)
                                    put("addressType", type.jsonObject["addressUsageType"]!!); put("lineId", type.jsonObject["lineId"] ?: kotlinx.serialization.json.JsonNull)
                                }
                            }
                        }
                    }
                }
                ex.requestMethod == "GET" && path == "/v1/cart/$cart/bring-your-own-device/lines" -> dab.bodies["/v1/cart/$cart/plans"]?.let { plan ->
                    buildJsonObject {
                        put("cartId", cart)
                        put("autoPayDiscountDetails", kotlinx.serialization.json.JsonNull)
                        putJsonArray("lines") {
                            (1..plan["lineCount"]!!.jsonPrimitive.int).forEach { line ->
                                val update = dab.bodies["/v1/cart/$cart/lines/$cart-line-$line"]
                                addJsonObject {
                                    put("lineId", "$cart-line-$line"); put("lineCounter", line); put("isPrimary", line == 1)
                                    put("planOfferFamilyId", plan["planFamilyId"]!!); put("planDisplayName", "Essentials")
                                    put("portInIntent", update?.get("portInIntent") ?: JsonPrimitive("NO_PORT_IN"))
                                    update?.get("simType")?.let { put("simIntent", it) }
                                    update?.get("portInDetails")?.let { put("portInDetails", it) }
                                }
                            }
                        }
                    }
                }
                ex.requestMethod == "POST" && path == "/v1/port-eligibility" -> buildJsonObject {
                    putJsonArray("portInInfo") {
                        body!!["portInNumbers"]!!.jsonArray.forEach { entry ->
                            val number = entry.jsonObject["portInNumber"]!!.jsonPrimitive.content
                            addJsonObject {
                                put("portInNumber", number)
                                if (number in unportable) {
                                    put("errorCode", "NOT_PORTABLE"); put("errorDescription", "The number $number can't be moved")
                                    put("userMessage", "Number not eligible")
                                }
                            }
                        }
                    }
                }
                (ex.requestMethod == "PUT" && path.startsWith("/v1/cart/$cart/lines/")) ||
                    (ex.requestMethod == "POST" && path == "/v1/cart/$cart/update-contact-info") -> JsonObject(emptyMap())
                else -> null
            }
            if (answer != null) {
                dab.requests += "${ex.requestMethod} $path"
                body?.let { dab.bodies[path] = it }
                val bytes = answer.toString().toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
            } else {
                // on to the plain DAB server, as sent
                val on = java.net.URL(dab.baseUrl.trimEnd('/') + ex.requestURI.toString()).openConnection() as java.net.HttpURLConnection
                on.requestMethod = ex.requestMethod
                ex.requestHeaders["Content-Type"]?.firstOrNull()?.let { on.setRequestProperty("Content-Type", it) }
                if (sent.isNotEmpty()) { on.doOutput = true; on.outputStream.use { it.write(sent) } }
                val code = on.responseCode
                val bytes = (if (code < 400) on.inputStream else on.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
                on.contentType?.let { ex.responseHeaders.add("Content-Type", it) }
                ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                if (bytes.isEmpty()) ex.close() else ex.responseBody.use { it.write(bytes) }
            }
        }
        start()
    }
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    override fun close() { server.stop(0); dab.close() }
}

/**
 * giffen's switching flow as [toThePlanPage] opens it, on [server], with one line of the
 * server's plan chosen, to the hub.
 */
internal fun toTheHub(server: HubDabServer): MainActivity {
    val app: Application = RuntimeEnvironment.getApplication()
    serveGiffenDabAt(server.baseUrl)
    startWorkManager(app)
    val info = app.packageManager.getPackageInfo(app.packageName, 0)
    info.splitNames = arrayOf("Giffen")
    shadowOf(app.packageManager).installPackage(info)
    installAndroidKeyStore()
    FirebaseApp.initializeApp(app)
    startAppKoin()
    Robolectric.setupContentProvider(AsdkContextInitProvider::class.java)
    Robolectric.setupContentProvider(GiffenProvider::class.java)
    ActivationId.getInstance().activationUuid = UUID.randomUUID()
    val source = Robolectric.buildActivity(Activity::class.java).setup().get()
    val env = GiffenEnvironment(null, null, "http://localhost:9/", "install-1", "PROD", "TMOApp", null, null, "PROD", null)
    runBlocking { GiffenModuleInstallManger.startGiffenIntent(source, env, CardProspectProgress.PROSPECT_SWITCHING.value) }
    val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(source).nextStartedActivity).setup().get()
    settle(30_000) { activity.texts().contains("Bring my phone") }
    activity.click("Bring my phone")
    settle(30_000) { activity.texts().contains("Next: get a SIM card") }
    activity.click("Next: get a SIM card")
    settle(30_000) { activity.texts().contains("Choose a plan") }
    activity.click("Choose a plan")
    settle(30_000) { activity.texts().contains("Essentials") }
    activity.click("1")
    activity.click("Plan selection primary button")
    settle(30_000) { activity.texts().contains("Plans card title") && "GET /v1/cart/cart-1/profile" in server.dab.requests }
    settle()
    return activity
}

/**
 * Frames a display's interval apart on the test's clock, as [openGiffen] has them: unpaused, the
 * choreographer runs each frame at once, and once the switching address field is typed into an
 * endless frame loop never lets the main looper go idle. Called before [toTheHub].
 */
internal fun pauseFrames() {
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
}

/**
 * giffen's switching flow as [toTheHub] opens it, but with giffen's DAB service on [baseUrl] (a
 * server in front of [dab]), and frames paused, to the hub.
 */
internal fun toTheHubAt(baseUrl: String, dab: DabServer): MainActivity {
    val app: Application = RuntimeEnvironment.getApplication()
    pauseFrames()
    serveGiffenDabAt(baseUrl)
    startWorkManager(app)
    val info = app.packageManager.getPackageInfo(app.packageName, 0)
    info.splitNames = arrayOf("Giffen")
    shadowOf(app.packageManager).installPackage(info)
    installAndroidKeyStore()
    FirebaseApp.initializeApp(app)
    startAppKoin()
    Robolectric.setupContentProvider(AsdkContextInitProvider::class.java)
    Robolectric.setupContentProvider(GiffenProvider::class.java)
    ActivationId.getInstance().activationUuid = UUID.randomUUID()
    val source = Robolectric.buildActivity(Activity::class.java).setup().get()
    val env = GiffenEnvironment(null, null, "http://localhost:9/", "install-1", "PROD", "TMOApp", null, null, "PROD", null)
    runBlocking { GiffenModuleInstallManger.startGiffenIntent(source, env, CardProspectProgress.PROSPECT_SWITCHING.value) }
    val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(source).nextStartedActivity).setup().get()
    settle(30_000) { activity.texts().contains("Bring my phone") }
    activity.click("Bring my phone")
    settle(30_000) { activity.texts().contains("Next: get a SIM card") }
    activity.click("Next: get a SIM card")
    settle(30_000) { activity.texts().contains("Choose a plan") }
    activity.click("Choose a plan")
    settle(30_000) { activity.texts().contains("Essentials") }
    activity.click("1")
    activity.click("Plan selection primary button")
    settle(30_000) { activity.texts().contains("Plans card title") && "GET /v1/cart/cart-1/profile" in dab.requests }
    settle()
    return activity
}

/**
 * From the hub (as [toTheHubAt] reaches it on [baseUrl]) through the lines step (no number to
 * bring), personal info (Ada Lovelace) and the address step (12 Main St, as the server suggests
 * and validates it) to the identity check.
 */
internal fun toTheIdentityCheck(baseUrl: String, dab: DabServer): MainActivity {
    val activity = toTheHubAt(baseUrl, dab)
    activity.click("Primary button lines text")
    settle(30_000) { activity.texts().contains("Yes port in") }
    activity.click("No port in")
    activity.click("Primary line info primary button")
    settle(30_000) { activity.texts().contains("Personal info primary button") }
    activity.typeInto("First name text field", "Ada")
    activity.typeInto("Last name text field", "Lovelace")
    activity.typeInto("Email text field", "ada@example.com")
    activity.typeInto("Phone text field", "2065550123")
    activity.click("Personal info primary button")
    settle(30_000) { activity.texts().contains("Address info primary button") }
    activity.typeInto("Address text field", "12 Main St")
    settle(30_000) { windowNodes().any { it.text() == "12 Main St, Springfield, IL 62701" } }
    clickInWindows("12 Main St, Springfield, IL 62701")
    activity.click("Address info primary button")
    settle(30_000) { activity.texts().contains("Primary button2") }
    activity.click("Primary button2")
    settle(30_000) { activity.texts().contains("Primary button title") }
    return activity
}

/**
 * [hub] with the identity check's calls answered too: the identification documents (a passport,
 * and a driver's license, which needs its issuing state), an RSA public key of a key pair of the
 * server's own, and the credit check, whose SSN, birth date and document number the server
 * decrypts with that pair's private key into [creditChecks] (the request with those three in
 * plain text). An SSN in [existingCustomers] is refused as EXISTING_CUSTOMER. A cart's details
 * price its plan's lines (as [DabServer] prices them) monthly with nothing due today, and its events
 * history lists what was posted to it (contact info, each address type, an accepted credit check),
 * with the cart in the AutoPay discount's post-policy period when [postPolicy] is set.
 * Every other call
 * goes on to [hub]; all are listed in the DAB server's requests and bodies.
 */
internal class IdentityDabServer(val hub: HubDabServer = HubDabServer(), private val existingCustomers: Set<String> = emptySet(), private val postPolicy: Boolean = false) : AutoCloseable {
    val creditChecks: MutableList<JsonObject> = Collections.synchronizedList(mutableListOf())
    private val keys = java.security.KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private fun decrypt(text: String): String = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
        init(javax.crypto.Cipher.DECRYPT_MODE, keys.private)
        doFinal(java.util.Base64.getDecoder().decode(text)).decodeToString()
    }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val path = ex.requestURI.path
            val sent = ex.requestBody.readBytes()
            val body = if (sent.isEmpty()) null else Json.parseToJsonElement(sent.decodeToString()).jsonObject
            var code = 200
            val answer: JsonElement? = when {
                ex.requestMethod == "GET" && path == "/v1/cart/identification" -> buildJsonObject {
                    putJsonArray("identificationDetails") {
                        addJsonObject { put("identityDocumentType", "PASSPORT"); put("identityTypeLabel", "Passport"); putJsonArray("requiredFields") {} }
                        addJsonObject {
                            put("identityDocumentType", "DRIVERS_LICENSE"); put("identityTypeLabel", "Driver's license")
                            putJsonArray("requiredFields") { addJsonObject { put("fieldType", "issuingState") } }
                        }
                    }
                }
                ex.requestMethod == "GET" && path == "/v1/public-key" -> buildJsonObject {
                    put("publicKey", java.util.Base64.getEncoder().encodeToString(keys.public.encoded)); put("algorithm", "RSA/ECB/PKCS1Padding")
                }
                ex.requestMethod == "POST" && Regex("/v1/cart/[^/]+/credit-check").matches(path) -> {
                    val details = body!!["identificationDetails"]!!.jsonObject
                    val plain = JsonObject(body + mapOf(
                        "hash" to JsonPrimitive(decrypt(body["hash"]!!.jsonPrimitive.content)),
                        "dob" to JsonPrimitive(decrypt(body["dob"]!!.jsonPrimitive.content)),
                        "identificationDetails" to JsonObject(details + ("identityDocumentId" to JsonPrimitive(decrypt(details["identityDocumentId"]!!.jsonPrimitive.content)))),
                    ))
                    creditChecks += plain
                    if (plain["hash"]!!.jsonPrimitive.content in existingCustomers) {
                        code = 400
                        buildJsonObject {
                            putJsonArray("error") {
                                addJsonObject { put("code", "EXISTING_CUSTOMER"); put("userMessage", "You already have an account"); put("systemMessage", "Existing customer") }
                            }
                        }
                    } else JsonObject(emptyMap())
                }
                ex.requestMethod == "GET" && Regex("/v1/cart/[^/]+/cart-details").matches(path) -> {
                    val cart = path.split('/')[3]
                    val lines = hub.dab.bodies["/v1/cart/$cart/plans"]?.get("lineCount")?.jsonPrimitive?.int ?: 0
                    val monthly = (1..lines).sumOf { 60 - 5 * it }
                    buildJsonObject {
                        put("autoPaySelected", false)
                        putJsonObject("quoteShoppingCart") {
                            putJsonObject("cart") {
                                put("cartId", cart); put("extCartId", "ext-$cart"); put("cartCreatedDate", "2026-01-01"); putJsonArray("lines") {}
                                putJsonObject("pricing") {
                                    putJsonObject("subTotal") { putJsonObject("priceSummary") {}; putJsonArray("promotions") {} }
                                    putJsonObject("total") {
                                        putJsonObject("monthlyPrice") { putJsonObject("salePrice") { put("amount", monthly); put("display", "$$monthly") } }
                                        putJsonObject("payNowPrice") { putJsonObject("salePrice") { put("amount", 0); put("display", "$0") } }
                                    }
                                }
                            }
                        }
                    }
                }
                ex.requestMethod == "GET" && Regex("/v1/cart/[^/]+/events-history").matches(path) -> {
                    val cart = path.split('/')[3]
                    buildJsonObject {
                        putJsonObject("profile") {
                            put("profileId", "profile-$cart")
                            putJsonArray("profileEvents") {
                                if (hub.dab.bodies.containsKey("/v1/cart/$cart/update-contact-info")) add("CONTACT_INFO_POSTED")
                                hub.dab.bodies["/v1/cart/$cart/update-addresses"]?.get("addresses")?.jsonArray?.forEach { entry ->
                                    entry.jsonObject["addressTypes"]!!.jsonArray.forEach { add("ADDRESS_POSTED:${it.jsonObject["addressUsageType"]!!.jsonPrimitive.content}") }
                                }
                                if (creditChecks.any { it["hash"]!!.jsonPrimitive.content !in existingCustomers }) add("CREDIT_CHECK_POSTED")
                            }
                        }
                        putJsonObject("cart") { put("cartId", cart); putJsonArray("lines") {} }
                        if (postPolicy) putJsonObject("autoPayDiscountFlags") { put("inThePrePolicyPeriod", false); put("inThePostPolicyPeriod", true) }
                    }
                }
                else -> null
            }
            if (answer != null) {
                hub.dab.requests += "${ex.requestMethod} $path"
                body?.let { hub.dab.bodies[path] = it }
                val bytes = answer.toString().toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(code, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
            } else {
                val on = java.net.URL(hub.baseUrl.trimEnd('/') + ex.requestURI.toString()).openConnection() as java.net.HttpURLConnection
                on.requestMethod = ex.requestMethod
                ex.requestHeaders["Content-Type"]?.firstOrNull()?.let { on.setRequestProperty("Content-Type", it) }
                if (sent.isNotEmpty()) { on.doOutput = true; on.outputStream.use { it.write(sent) } }
                val status = on.responseCode
                val bytes = (if (status < 400) on.inputStream else on.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
                on.contentType?.let { ex.responseHeaders.add("Content-Type", it) }
                ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                if (bytes.isEmpty()) ex.close() else ex.responseBody.use { it.write(bytes) }
            }
        }
        start()
    }
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    override fun close() { server.stop(0); hub.close() }
}

/**
 * [identity] with the payment step's calls answered too: the cart's AutoPay choice and its
 * security PIN are kept as sent (in the DAB server's bodies), and the eligible payment methods
 * are [methods] (as the server names them: Debit, Credit, ACH, GooglePay). A cart's details come
 * from [identity] with its subtotal's price summary (the total's prices) filled in. Every other
 * call goes on to [identity]; all are listed in the DAB server's requests.
 */
internal class PaymentDabServer(val identity: IdentityDabServer = IdentityDabServer(), private val methods: List<String> = listOf("Debit", "Credit")) : AutoCloseable {
    val dab: DabServer get() = identity.hub.dab
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val path = ex.requestURI.path
            val sent = ex.requestBody.readBytes()
            val body = if (sent.isEmpty()) null else Json.parseToJsonElement(sent.decodeToString()).jsonObject
            val answer: JsonElement? = when {
                ex.requestMethod == "POST" && Regex("/v1/cart/[^/]+/(auto-pay|security-pin)").matches(path) -> JsonObject(emptyMap())
                ex.requestMethod == "POST" && path == "/v1/eligible-payment-methods" -> buildJsonObject {
                    putJsonArray("availablePaymentMethods") { methods.forEach { add(it) } }
                    putJsonArray("paymentMethods") {}
                }
                else -> null
            }
            if (answer != null) {
                dab.requests += "${ex.requestMethod} $path"
                body?.let { dab.bodies[path] = it }
                val bytes = answer.toString().toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
            } else {
                val on = java.net.URL(identity.baseUrl.trimEnd('/') + ex.requestURI.toString()).openConnection() as java.net.HttpURLConnection
                on.requestMethod = ex.requestMethod
                ex.requestHeaders["Content-Type"]?.firstOrNull()?.let { on.setRequestProperty("Content-Type", it) }
                if (sent.isNotEmpty()) { on.doOutput = true; on.outputStream.use { it.write(sent) } }
                val status = on.responseCode
                var bytes = (if (status < 400) on.inputStream else on.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
                if (status == 200 && Regex("/v1/cart/[^/]+/cart-details").matches(path)) bytes = withPriceSummary(bytes)
                on.contentType?.let { ex.responseHeaders.add("Content-Type", it) }
                ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                if (bytes.isEmpty()) ex.close() else ex.responseBody.use { it.write(bytes) }
            }
        }
        start()
    }
    /**
     * The cart's details with what CartDetailResponse requires and the identity server leaves out:
     * its subtotal's price summary (the total's prices), and the keys it has nothing for (the pay-now
 * list price too) as null.
     */
    private fun withPriceSummary(details: ByteArray): ByteArray {
        fun JsonObject.or(vararg absent: Pair<String, JsonElement>) = JsonObject(absent.toMap() + this)
        val none = kotlinx.serialization.json.JsonNull
        fun total(pricing: JsonObject) = pricing["total"]!!.jsonObject
        val root = Json.parseToJsonElement(details.decodeToString()).jsonObject
        val quote = root["quoteShoppingCart"]!!.jsonObject
        val cart = quote["cart"]!!.jsonObject
        val pricing = cart["pricing"]!!.jsonObject
        val payNow = total(pricing).let { it["payNowPrice"]!!.jsonObject.or("listPrice" to none) }
        val total = JsonObject(total(pricing) + ("payNowPrice" to payNow))
        val summary = JsonObject(mapOf("monthlyPrice" to total["monthlyPrice"]!!, "payNowPrice" to payNow))
        val subTotal = JsonObject(pricing["subTotal"]!!.jsonObject + ("priceSummary" to summary)).or("deposit" to none, "credits" to none, "catalogPrice" to none)
        val newCart = JsonObject(cart + ("pricing" to JsonObject(pricing + mapOf("subTotal" to subTotal, "total" to total))))
            .or("accessoriesEipEligible" to none, "extOrderNumber" to none, "cartState" to none)
        val newQuote = JsonObject(quote + ("cart" to newCart)).or("notifications" to none)
        return JsonObject(root + ("quoteShoppingCart" to newQuote)).or("isPaymentNeeded" to none, "autoPayDiscountDetails" to none).toString().toByteArray()
    }
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    override fun close() { server.stop(0); identity.close() }
}

/**
 * From the identity check (as [toTheIdentityCheck] reaches it on [server]) with an adult's
 * passport (SSN 123456789, born 01/15/2000) through the passed credit check to the AutoPay landing page.
 */
internal fun toTheAutoPayLanding(server: PaymentDabServer): MainActivity {
    val activity = toTheIdentityCheck(server.baseUrl, server.dab)
    activity.typeInto("Ssn text field help text", "123456789")
    activity.typeInto("Date of birth placeholder", "01152000")
    activity.click("Id type placeholder")
    clickInWindows("Passport")
    activity.typeInto("Id number placeholder", "X1234567")
    activity.typeInto("Expiration date placeholder", "12312035")
    activity.click("Collect id legal terms text")
    activity.click("Primary button title")
    settle(30_000) { activity.texts().contains("Autopay primary button") }
    activity.click("Autopay primary button")
    settle(30_000) { activity.texts().contains("No thanks") }
    return activity
}

/**
 * The network pass's account submit page, reached as GiffenNetworkPassDabFlowTest reaches it:
 * from the address form ([toTheAddressForm]) with the server's suggestion for 12 Main St, validated
 * and confirmed.
 */
internal fun toTheAccountSubmitPage(config: ConfigServer, dab: DabServer): MainActivity {
    val activity = toTheAddressForm(config, dab)
    activity.typeInto("Address text field", "12 Main St")
    settle(30_000) { "GET /v1/address-suggestions" in dab.requests }
    settle(30_000) { windowNodes().any { it.text() == "12 Main St, Springfield, IL 62701" } }
    clickInWindows("12 Main St, Springfield, IL 62701")
    activity.click("Address info primary button")
    settle(30_000) { activity.texts().contains("Address info primary button 2") }
    activity.click("Address info primary button 2")
    settle(30_000) { activity.texts().contains("Account submit button text") }
    return activity
}
