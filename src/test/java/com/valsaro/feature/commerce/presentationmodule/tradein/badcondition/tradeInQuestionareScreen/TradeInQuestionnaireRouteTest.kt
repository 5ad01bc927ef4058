/*
 * Runs the damaged-device questionnaire under Robolectric against two local HTTP servers. One is a
 * ShopServer whose handlers return canned JSON built from the DTO serializers' descriptors; the
 * other is a JDK HttpServer that serves the AEM content group. setUp starts Koin with the real
 * commerce modules pointed at those servers, saves the selected family and SKU, and stores an
 * unknown device. Most tests compose the route directly, while one reaches it through the commerce
 * navigation graph; they then act on the screen and check what the shop server recorded and what
 * the trade-in store kept. tearDown clears cached pricing while Koin still runs, then stops Koin
 * and both servers.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import android.app.Application
import com.sun.net.httpserver.HttpServer
import com.valsaro.core.common.customer.GetBanUseCase
import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.datarepository.di.dataRepositoryModule
import com.valsaro.feature.commerce.ReportedAnalytics
import com.valsaro.feature.commerce.aemJsonOf
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.commerceServicesAt
import com.valsaro.feature.commerce.datamodule.aem.dto.tradein.TradeInQuestionDto
import com.valsaro.feature.commerce.datamodule.pdp.dto.response.ProductFamilyResponseDto
import com.valsaro.feature.commerce.datamodule.promopricing.dto.ApplicablePromotionDto
import com.valsaro.feature.commerce.datamodule.promopricing.dto.ProductPromoPricingDto
import com.valsaro.feature.commerce.datamodule.promopricing.dto.PromoPricingResponseDto
import com.valsaro.feature.commerce.datamodule.promopricing.dto.SkuDto
import com.valsaro.feature.commerce.datamodule.shopeligibility.dto.response.ShopEligibilityResponseDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.CreateQuoteResponseDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.QuestionnaireResponseDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.QuestionnaireResponseSetDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.TradeInQuoteDto
import com.valsaro.feature.commerce.datamodule.tradein.remote.rest.CommerceTradeInApiService
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.di.commerceModule
import com.valsaro.feature.commerce.di.errorModule
import com.valsaro.feature.commerce.domainmodule.analytics.ICommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.promopricing.repository.ProductPromoPricingRepository
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveTempTradeInDeviceUseCase
import com.valsaro.feature.commerce.jsonOf
import com.valsaro.feature.commerce.presentationmodule.aal.ShopServer
import com.valsaro.feature.commerce.presentationmodule.aal.shopServicesAt
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.DEVICE_CONDITION_DETAILS
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.PURCHASE_COMPLETE
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.VERIFY_TRADE_IN_QUESTIONNAIRE
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.navigation.commerceNavigationGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valsaro.testing.nodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.valsaro.pr.network.service.BaseServiceFactory
import com.valsaro.testing.click
import com.valsaro.testing.clickable
import com.valsaro.testing.isEnabled
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The damaged-device questionnaire as the commerce graph registers it
 * (VERIFY_TRADE_IN_QUESTIONNAIRE): TradeInQuestionnaireRoute with its view model from
 * commerceModule. It loads the device left in the trade-in store, its condition questions from
 * the trade-in service, the promotion from promo pricing (product details and the customer's
 * eligibility first), and shows the questions AEM words.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TradeInQuestionnaireRouteTest {

    /**
     * Shorthand that wraps a string as a JSON primitive for the fixtures below.
     */
    private fun str(v: String) = JsonPrimitive(v)
    /**
     * Builds the Yes/No answer pair. answerName is the upper-cased form and answerScript the plain
     * one, so "Yes" gives {"answerName":"YES","answerScript":"Yes"}. The quote assertions read
     * answerScript to tell which answer was sent.
     */
    private fun answers() = JsonArray(listOf("Yes", "No").map { JsonObject(mapOf("answerName" to str(it.uppercase()), "answerScript" to str(it))) })
    /**
     * One questionnaire set in the service's shape, with questionScript set to the name plus "?",
     * for example "powersOn?". The screen shows AEM's script ("Any powersOn fault"), not this one.
     */
    private fun set(language: String, name: String) = JsonObject(
        mapOf("language" to str(language), "questionName" to str(name), "questionScript" to str("$name?"), "answers" to answers())
    )

    // The service's questions: two in English, one in Spanish.
    private val questionsJson = jsonOf(
        QuestionnaireResponseDto.serializer().descriptor,
        mapOf("questionnaireResponseSets" to JsonArray(listOf(set("ENGLISH", "powersOn"), set("ENGLISH", "screenIntact"), set("SPANISH", "powersOn")))),
    ).toString()

    /**
     * The single applicable promotion, typed TRADEIN. The first test expects its promoId P1 to end
     * up on the stored device.
     */
    private val promotion = jsonOf(
        ApplicablePromotionDto.serializer().descriptor,
        mapOf("promoId" to str("P1"), "promoDisplayName" to str("Trade-in offer"), "promotionTypes" to JsonArray(listOf(str("TRADEIN")))),
    )
    /**
     * Places the promotion under the SKU code SKU-S25. This is the same code setUp saves as the
     * selected device SKU.
     */
    private val pricingJson = jsonOf(
        PromoPricingResponseDto.serializer().descriptor,
        mapOf(
            "products" to JsonArray(listOf(jsonOf(ProductPromoPricingDto.serializer().descriptor, mapOf(
                "skus" to JsonArray(listOf(jsonOf(SkuDto.serializer().descriptor, mapOf("skuCode" to str("SKU-S25"), "applicablePromotions" to JsonArray(listOf(promotion)))))),
            )))),
        ),
    ).toString()

    /**
     * The create-quote reply. Its quotationId Q-1 is what the first test expects as the stored
     * quoteId.
     */
    private val quoteJson = jsonOf(
        CreateQuoteResponseDto.serializer().descriptor,
        mapOf(
            "imei" to str(IMEI),
            "tradeInQuotes" to JsonArray(listOf(jsonOf(TradeInQuoteDto.serializer().descriptor, mapOf("quotationId" to str("Q-1"), "quoteAmount" to JsonPrimitive(35.0))))),
        ),
    ).toString()

    /**
     * The questions handler reads this at each request, so setting it to 500 before the screen is
     * composed makes the first load fail.
     */
    private var questionsStatus = 200
    /**
     * Each handler ignores its request and returns a status and body pair. The recorded requests
     * are read back later through calls().
     */
    private val shop = ShopServer(
        mapOf(
            "tradein/device-condition-questions" to { _ -> questionsStatus to questionsJson },
            "product-family" to { _ -> 200 to jsonOf(ProductFamilyResponseDto.serializer().descriptor, mapOf("productFamily.familyCode" to str("FAM-S25"))).toString() },
            "customerShopEligibility" to { _ -> 200 to jsonOf(ShopEligibilityResponseDto.serializer().descriptor, mapOf("compatiblePlanSoc" to JsonArray(listOf(str("PLAN1"))))).toString() },
            "product-promo-pricing" to { _ -> 200 to pricingJson },
            "tradein/create-quote" to { _ -> 200 to quoteJson },
        )
    )

    // AEM words the questions; it serves them as a list, so its content group comes from here.
    private val aemBody = aemJsonOf(
        mapOf(
            "tradeInQuestions" to JsonArray(listOf("powersOn" to "Device does not power on", "screenIntact" to "Screen is cracked").map { (name, text) ->
                jsonOf(TradeInQuestionDto.serializer().descriptor, mapOf("language" to str("ENGLISH"), "questionName" to str(name), "aemQuestion" to str(text), "questionScript" to str("Any $name fault")))
            }),
        )
    ).toByteArray()
    /**
     * Port 0 lets the system choose a free port, which setUp reads back from aem.address to build
     * the AEM base URL.
     */
    private val aem = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Serves the AEM body only for the content group path. Any other path gets a 404 with
        // length -1, which tells HttpServer no body follows.
        createContext("/") { ex ->
            if (ex.requestURI.path.endsWith("/content/group/CommerceContentAndroid")) {
                ex.responseHeaders.add("Content-Type", "application/json")
                // The declared length is the byte array's size, which matches what is written even
                // if the text holds multi-byte characters.
                ex.sendResponseHeaders(200, aemBody.size.toLong()); ex.responseBody.use { it.write(aemBody) }
            } else {
                ex.sendResponseHeaders(404, -1); ex.close()
            }
        }
        // Started when the test instance is built, so it is already listening when setUp hands its
        // port to Koin.
        start()
    }

    /**
     * Counts calls of navigateToNextScreen. Tests wait for it to turn positive, then expect
     * exactly one call.
     */
    private var forward = 0

    @Before
    fun setUp() {
        // allowOverride(true) lets the trailing module, listed last, replace same-typed
        // definitions from the modules before it, such as the trade-in service and the customer
        // use cases.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            allowOverride(true)
            modules(
                listOf(dataRepositoryModule, errorModule, commerceModule, cartModule, shopServicesAt(shop), commerceServicesAt("http://127.0.0.1:${aem.address.port}/")) +
                    module {
                        // The trade-in service sits with the other shop services on the shop server.
                        single<CommerceTradeInApiService> { get<BaseServiceFactory>().create(shop.baseUrl, CommerceTradeInApiService::class.java, true, false) }
                        single<ICommerceAnalytics> { ReportedAnalytics() }
                        single<GetBanUseCase> { object : GetBanUseCase { override fun invoke() = "960000001" } }
                        single<GetMsisdnUseCase> { object : GetMsisdnUseCase { override fun invoke() = "2065550100" } }
                    }
            )
        }
        // The selected SKU matches pricingJson's skuCode, and the family name is what the screen
        // prices for.
        val koin = GlobalContext.get()
        koin.get<CommerceGlobalRepository>().run { saveSelectedProductFamilyName("Galaxy S25"); saveSelectedDeviceSku("SKU-S25") }
        // An unknown device, with its IMEI, left in the trade-in store by the device condition screen.
        runBlocking {
            // Runs inside runBlocking so the device is stored before any test composes the screen
            // that reads it.
            koin.get<SaveTempTradeInDeviceUseCase>()(
                TradeInDevice(
                    productData = ProductData("Other", "Google", "Pixel 7", "128GB", "Obsidian", IMEI, "", "", "", "", 150.0, modelName = "Pixel 7"),
                    questions = emptyList(),
                    verified = false,
                    eligibleForPromo = false,
                    isUnknown = true,
                )
            )
        }
    }

    /**
     * The pricing repository is fetched from GlobalContext, so the clear must come before
     * stopKoin. The servers are closed last.
     */
    @After
    fun tearDown() {
        // The pricing one test fetches stays cached in local storage past its Koin; drop it.
        runBlocking { GlobalContext.get().get<ProductPromoPricingRepository>().clear() }
        stopKoin()
        shop.close()
        aem.stop(0)
    }

    /**
     * Covers the damaged path: mark one fault, continue, and check the quote request and the
     * stored device.
     */
    @Test
    fun theAemQuestionsAreAskedAndContinuingQuotesTheAnswersAndKeepsThePromotion() {
        val screen = commerceScreen { TradeInQuestionnaireRoute(navigateToNextScreen = { forward++ }) }
        // CRACKED appears only once the AEM wording and the service's questions have both loaded,
        // so settle waits on it.
        settle(30_000) { CRACKED in screen.texts() }

        // The expected row text is AEM's aemQuestion, a space, then AEM's questionScript. For
        // example, "Device does not power on" plus "Any powersOn fault".
        val shown = screen.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Verify Trade-in Device Condition", "Device does not power on Any powersOn fault", CRACKED)))
        // The device was looked up by its own make and model, and priced for the selected phone's family and the customer's plan.
        assertTrue(shop.calls("tradein/device-condition-questions").single().body.contains("\"model\":\"Pixel 7\""))
        // orEmpty lets a request without a query fail on the assertion below, with the query as
        // its message.
        val pricingQuery = shop.calls("product-promo-pricing").single().query.orEmpty()
        // FAM-S25 comes from the product-family reply, PLAN1 from the eligibility reply's
        // compatiblePlanSoc, and Pixel 7 from the stored device.
        assertTrue(pricingQuery, pricingQuery.contains("familyCode=FAM-S25") && pricingQuery.contains("plan=PLAN1") && pricingQuery.contains("tradeInDeviceModel=Pixel 7"))

        // Each question is one checkbox row, read as its AEM wording and description; it is
        // checked as a screen reader checks it.
        fun row() = screen.nodes().single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(CRACKED) }
        // Invokes the row's OnClick semantics action directly. row() is looked up again after
        // settle because the node tree is rebuilt.
        row().config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertEquals(ToggleableState.On, row().config[SemanticsProperties.ToggleableState])
        screen.click("Continue")
        // Continue quotes the answers before moving on; waiting on forward covers both steps.
        settle(30_000) { forward > 0 }

        assertEquals(1, forward)
        // The quote carries the English questions only, each with the answer its check gives.
        val sent = Json.parseToJsonElement(shop.calls("tradein/create-quote").single().body).jsonObject
        // The quote's serialNumber is the IMEI of the device saved in setUp.
        assertEquals(IMEI, sent["serialNumber"]?.jsonPrimitive?.content)
        val sets: List<JsonElement> = sent["questionnaireResponseSets"]!!.jsonArray
        // The service returned powersOn, screenIntact, then Spanish powersOn. Only the two English
        // sets are sent, in the service's order.
        assertEquals(listOf("powersOn", "screenIntact"), sets.map { it.jsonObject["questionName"]!!.jsonPrimitive.content })
        assertTrue(sets.all { it.jsonObject["language"]!!.jsonPrimitive.content == "ENGLISH" })
        val screenAnswers = sets.single { it.jsonObject["questionName"]!!.jsonPrimitive.content == "screenIntact" }.jsonObject["answers"]!!.jsonArray
        // Checking the screenIntact fault sends its "No" answer alone.
        assertEquals(listOf("No"), screenAnswers.map { it.jsonObject["answerScript"]!!.jsonPrimitive.content })
        // The question left unmarked goes out with its good answer.
        val powerAnswers = sets.single { it.jsonObject["questionName"]!!.jsonPrimitive.content == "powersOn" }.jsonObject["answers"]!!.jsonArray
        assertEquals(listOf("Yes"), powerAnswers.map { it.jsonObject["answerScript"]!!.jsonPrimitive.content })

        // The unknown device is kept verified with its quote and the promotion priced for it.
        val stored = runBlocking { GlobalContext.get().get<TradeInDevicesRepository>().getUnknownTradeInDevice() }!!
        assertTrue(stored.verified)
        assertEquals("Q-1", stored.tradeInQuote?.quoteId)
        assertEquals(listOf("P1"), stored.applicablePromotions?.map { it.promoId })
        assertFalse("Spanish questions are not kept", stored.questions.any { it.language != "ENGLISH" })
    }

    /**
     * Continue starts disabled on a freshly loaded questionnaire and turns on after one fault row
     * is checked.
     */
    @Test
    fun continueStaysOffUntilAFaultIsChecked() {
        val screen = commerceScreen { TradeInQuestionnaireRoute(navigateToNextScreen = { forward++ }) }
        settle(30_000) { CRACKED in screen.texts() }

        // No row is checked yet, so Continue is expected to be off.
        assertFalse(screen.clickable("Continue").isEnabled())
        screen.nodes().single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(CRACKED) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The enabled state follows the check through recomposition, so settle waits for it.
        settle(30_000) { screen.clickable("Continue").isEnabled() }
        assertTrue(screen.clickable("Continue").isEnabled())
    }

    /**
     * "My device is in good condition" skips the checkboxes: a quote is sent at once and the route
     * moves on.
     */
    @Test
    fun aDeviceInGoodConditionIsQuotedWithEveryGoodAnswerAndMovesOn() {
        val screen = commerceScreen { TradeInQuestionnaireRoute(navigateToNextScreen = { forward++ }) }
        settle(30_000) { CRACKED in screen.texts() }

        screen.click("My device is in good condition")
        settle(30_000) { forward > 0 }

        assertEquals(1, forward)
        // Every question goes out with its "Yes" answer only.
        val sets = Json.parseToJsonElement(shop.calls("tradein/create-quote").single().body).jsonObject["questionnaireResponseSets"]!!.jsonArray
        // Both English questions go out in the service's order, each with the single answer "Yes".
        assertEquals(
            listOf("powersOn" to listOf("Yes"), "screenIntact" to listOf("Yes")),
            sets.map { it.jsonObject["questionName"]!!.jsonPrimitive.content to it.jsonObject["answers"]!!.jsonArray.map { a -> a.jsonObject["answerScript"]!!.jsonPrimitive.content } },
        )
    }

    /**
     * A failed questions load replaces the questionnaire with the error view and stops the load
     * before pricing.
     */
    @Test
    fun whenTheQuestionsCannotBeLoadedTheErrorIsShownInsteadOfTheQuestionnaire() {
        // Set before composing so the very first questions request returns 500.
        questionsStatus = 500
        val screen = commerceScreen { TradeInQuestionnaireRoute(navigateToNextScreen = { forward++ }) }
        // "Reload" belongs to the error view, so its appearance marks the failed load as settled.
        settle(30_000) { "Reload" in screen.texts() }

        val shown = screen.texts()
        assertTrue(shown.toString(), "There is an error with one of our systems." in shown)
        // Neither of the questionnaire's actions may be present on the error view.
        assertFalse(shown.toString(), "Continue" in shown || "My device is in good condition" in shown)
        // The load stops at the failed step: nothing is priced.
        assertTrue(shop.calls("product-promo-pricing").isEmpty())
    }

    /**
     * Here the questionnaire is opened through the commerce navigation graph, so the details link
     * and its close button go through real navigation.
     */
    @Test
    fun theConditionDetailsLinkOpensTheDetailsScreenAndItsCloseReturnsToTheQuestionnaire() {
        lateinit var nav: NavHostController
        val screen = commerceScreen {
            // nav is assigned during composition, which is why settle() runs before nav.navigate
            // is called.
            nav = rememberNavController()
            // A destination of the graph that draws nothing, to open the questionnaire from.
            NavHost(nav, startDestination = PURCHASE_COMPLETE.route()) {
                // Empty strings are passed for the graph's family, promotion and brand-filter
                // arguments; this test needs none of them.
                commerceNavigationGraph(nav, productFamilyName = "", promoId = "", launchMode = CommerceLaunchMode.SHOP, filterBrands = "")
            }
        }
        settle()
        nav.navigate(VERIFY_TRADE_IN_QUESTIONNAIRE.route())
        settle(30_000) { CRACKED in screen.texts() }

        // The link opens DEVICE_CONDITION_DETAILS. "Liquid damage:" marks that screen as loaded.
        screen.click("Learn more about acceptable device conditions")
        settle(30_000) { "Liquid damage:" in screen.texts() }
        assertEquals(DEVICE_CONDITION_DETAILS.route(), nav.currentDestination?.route)
        // The view model is handed the "-mock" repository commerceModule keeps for it, so its details are shown.
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Device Condition Details", "Powering on:", "LCD & Display damage:")))

        // The top bar's close icon goes back up to the questionnaire.
        screen.nodes().first { n -> SemanticsActions.OnClick in n.config && n.children.any { "Close" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle(30_000) { CRACKED in screen.texts() }
        // Closing pops back to the questionnaire route, and the details text is gone.
        assertEquals(VERIFY_TRADE_IN_QUESTIONNAIRE.route(), nav.currentDestination?.route)
        assertFalse("Liquid damage:" in screen.texts())
    }

    /**
     * IMEI is shared by the stored device, the quote reply and the assertions. CRACKED is AEM's
     * aemQuestion "Screen is cracked", a space, then AEM's questionScript "Any screenIntact
     * fault"; the tests use it both as the load marker and as the row's content description.
     */
    private companion object {
        const val IMEI = "356938035643809"
        const val CRACKED = "Screen is cracked Any screenIntact fault"
    }
}
