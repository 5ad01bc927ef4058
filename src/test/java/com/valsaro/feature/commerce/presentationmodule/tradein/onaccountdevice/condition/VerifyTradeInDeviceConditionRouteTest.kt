/*
 * Drives the device condition step against a local ShopServer and AemServer, with Koin wired as in
 * the questionnaire test: real commerce modules, the trade-in service on the shop server, and the
 * customer use cases replaced. setUp saves the selected family and SKU and stores an unknown
 * device. Each test opens the route through openScreen and waits for it to load. Tests then check
 * the shown device, questions and promotion amounts, the quote sent on "Yes", the error view on a
 * failed questions load, and a promotion with no type. questionsStatus and pricingJson are read by
 * the handlers at each request, so tests change them before opening the screen.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import android.app.Application
import com.valsaro.core.common.customer.GetBanUseCase
import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.datarepository.di.dataRepositoryModule
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.ReportedAnalytics
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.commerceServicesAt
import com.valsaro.feature.commerce.datamodule.pdp.dto.response.ProductFamilyResponseDto
import com.valsaro.feature.commerce.datamodule.promopricing.dto.ApplicablePromotionDto
import com.valsaro.feature.commerce.datamodule.promopricing.dto.ProductPromoPricingDto
import com.valsaro.feature.commerce.datamodule.promopricing.dto.PromoPricingResponseDto
import com.valsaro.feature.commerce.datamodule.promopricing.dto.SkuDto
import com.valsaro.feature.commerce.datamodule.shopeligibility.dto.response.ShopEligibilityResponseDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.CreateQuoteResponseDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.QuestionnaireResponseDto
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
import com.valsaro.pr.network.service.BaseServiceFactory
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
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
 * The trade-in device condition step that the product details page opens (its "verify trade-in"
 * action, TRADE_IN_VERIFY_DEVICE_CONDITION_ROUTE): VerifyTradeInDeviceConditionRoute with its view
 * model from commerceModule. It shows the device left in the trade-in store, the condition
 * questions the trade-in service gives for it and the promotion priced for it; "Yes" quotes the
 * device and goes on to the promotion.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VerifyTradeInDeviceConditionRouteTest {

    /**
     * Shorthand that wraps a string as a JSON primitive for the fixtures below.
     */
    private fun str(v: String) = JsonPrimitive(v)
    /**
     * Unlike the questionnaire, this screen shows the service's questionScript, so "power on"
     * appears as "Does it power on?".
     */
    private fun set(language: String, name: String) = JsonObject(mapOf(
        "language" to str(language), "questionName" to str(name), "questionScript" to str("Does it $name?"),
        "answers" to JsonArray(listOf("Yes", "No").map { JsonObject(mapOf("answerName" to str(it.uppercase()), "answerScript" to str(it))) }),
    ))

    /**
     * One English and one Spanish set; only the English one is expected on screen and in the
     * quote.
     */
    private val questionsJson = jsonOf(QuestionnaireResponseDto.serializer().descriptor, mapOf(
        "questionnaireResponseSets" to JsonArray(listOf(set("ENGLISH", "power on"), set("SPANISH", "encender"))),
    )).toString()

    /**
     * Builds one promotional credit from an amount, its display text, a term in months and a
     * credit type. The recurring fields are zero and empty.
     */
    private val credit = { amount: Double, display: String, months: Int, type: String ->
        JsonObject(mapOf("amount" to JsonPrimitive(amount), "display" to str(display), "recurringAmount" to JsonPrimitive(0.0),
            "recurringAmountDisplay" to str(""), "contractTerm" to JsonPrimitive(months), "creditType" to str(type)))
    }
    /**
     * The discount equals the two credits together: 200 one-time plus 360 over 24 months makes
     * 560. This is a var so one test can rewrite it before the screen asks for pricing.
     */
    private var pricingJson = jsonOf(PromoPricingResponseDto.serializer().descriptor, mapOf(
        "products" to JsonArray(listOf(jsonOf(ProductPromoPricingDto.serializer().descriptor, mapOf(
            "skus" to JsonArray(listOf(jsonOf(SkuDto.serializer().descriptor, mapOf("skuCode" to str("SKU-S25"), "applicablePromotions" to JsonArray(listOf(
                jsonOf(ApplicablePromotionDto.serializer().descriptor, mapOf(
                    "promoId" to str("P1"), "promoDisplayName" to str("Trade-in offer"), "promotionTypes" to JsonArray(listOf(str("TRADEIN"))),
                    "promotionalCredits" to JsonArray(listOf(credit(200.0, "$200.00", 0, "ONETIME"), credit(360.0, "$360.00", 24, "RECURRING"))),
                    "discountValue" to JsonObject(mapOf("amount" to JsonPrimitive(560.0), "display" to str("$560.00"))),
                )),
            )))))),
        )))),
    )).toString()

    /**
     * The create-quote reply. Its quotationId Q-7 is what the first test expects on the stored
     * device.
     */
    private val quoteJson = jsonOf(CreateQuoteResponseDto.serializer().descriptor, mapOf(
        "imei" to str(IMEI),
        "tradeInQuotes" to JsonArray(listOf(jsonOf(TradeInQuoteDto.serializer().descriptor, mapOf("quotationId" to str("Q-7"), "quoteAmount" to JsonPrimitive(40.0))))),
    )).toString()

    /**
     * The questions handler reads this at each request, so 500 set before openScreen fails the
     * first load.
     */
    private var questionsStatus = 200
    private val shop = ShopServer(mapOf(
        "tradein/device-condition-questions" to { _ -> questionsStatus to questionsJson },
        "product-family" to { _ -> 200 to jsonOf(ProductFamilyResponseDto.serializer().descriptor, mapOf("productFamily.familyCode" to str("FAM-S25"))).toString() },
        "customerShopEligibility" to { _ -> 200 to jsonOf(ShopEligibilityResponseDto.serializer().descriptor, mapOf("compatiblePlanSoc" to JsonArray(listOf(str("PLAN1"))))).toString() },
        "product-promo-pricing" to { _ -> 200 to pricingJson },
        "tradein/create-quote" to { _ -> 200 to quoteJson },
    ))

    /**
     * The labels the condition step reads from AEM. The "Yes" label doubles as the tests' load
     * marker.
     */
    private val aem = AemServer(mapOf(
        "verifyTradeInDevice.toolbarLabel" to "Trade-in device",
        "verifyTradeInDevice.editableTradeInDeviceHeaderLabel" to "Your trade-in",
        "verifyTradeInDevice.imeiLabelPrefix" to "IMEI: ",
        "verifyTradeInDevice.editTradeInDeviceButtonLabel" to "Edit",
        "verifyTradeInDevice.tradeInValueLabel" to "Trade-in value",
        "verifyTradeInDevice.recurringPromotionalValueLabel" to "Monthly credits",
        "verifyTradeInDevice.totalSavingsLabel" to "Total savings",
        "verifyTradeInDevice.deviceConditionQuestionLabel" to "Is your device in good condition?",
        "verifyTradeInDevice.moreInfoLabel" to "What counts as damage",
        "verifyTradeInDevice.yesLabel" to "Yes",
        "verifyTradeInDevice.noLabel" to "No",
        "verifyTradeInDevice.haveTradeInQuestionsLabel" to "Trade-in questions?",
    ))

    /**
     * toPromotion counts onPromoClick and toQuestionnaire counts onNeedHelpClick; "Yes" is
     * expected to reach the first and not the second.
     */
    private var toPromotion = 0
    private var toQuestionnaire = 0

    @Before
    fun setUp() {
        // allowOverride(true) lets the trailing module, listed last, replace same-typed
        // definitions from the modules before it.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            allowOverride(true)
            modules(
                listOf(dataRepositoryModule, errorModule, commerceModule, cartModule, shopServicesAt(shop), commerceServicesAt(aem.baseUrl)) +
                    module {
                        // The trade-in service sits with the other shop services on the shop server.
                        single<CommerceTradeInApiService> { get<BaseServiceFactory>().create(shop.baseUrl, CommerceTradeInApiService::class.java, true, false) }
                        single<ICommerceAnalytics> { ReportedAnalytics() }
                        single<GetBanUseCase> { object : GetBanUseCase { override fun invoke() = "960000001" } }
                        single<GetMsisdnUseCase> { object : GetMsisdnUseCase { override fun invoke() = "2065550100" } }
                    }
            )
        }
        val koin = GlobalContext.get()
        // The selected SKU matches pricingJson's skuCode SKU-S25.
        koin.get<CommerceGlobalRepository>().run { saveSelectedProductFamilyName("Galaxy S25"); saveSelectedDeviceSku("SKU-S25") }
        // A device with its IMEI, left in the trade-in store by the trade-in device entry.
        runBlocking {
            // Runs inside runBlocking so the device is stored before the screen that reads it is
            // composed.
            koin.get<SaveTempTradeInDeviceUseCase>()(TradeInDevice(
                productData = ProductData("Other", "Google", "Pixel 7", "128GB", "Obsidian", IMEI, "", "", "", "", 150.0, modelName = "Pixel 7"),
                questions = emptyList(), verified = false, eligibleForPromo = false, isUnknown = true,
            ))
        }
    }

    /**
     * The pricing repository is fetched from GlobalContext, so the clear must come before
     * stopKoin.
     */
    @After
    fun tearDown() {
        // The pricing a test fetches stays cached in local storage past its Koin; drop it.
        runBlocking { GlobalContext.get().get<ProductPromoPricingRepository>().clear() }
        stopKoin()
        shop.close(); aem.close()
    }

    /**
     * Only the help and promotion callbacks are counted; the rest are no-ops.
     */
    private fun openScreen() = commerceScreen {
        VerifyTradeInDeviceConditionRoute(
            onBackClick = {}, onNoDamageChange = {}, onHowTradeWorksClick = {},
            onNeedHelpClick = { toQuestionnaire++ }, onPromoClick = { toPromotion++ }, navigateToEditTradeInDevice = {},
        )
    }

    @Test
    fun theDeviceItsQuestionsAndPromotionAreShownAndYesQuotesItAndGoesToThePromotion() {
        val screen = openScreen()
        settle(30_000) { "Yes" in screen.texts() }

        val shown = screen.texts()
        // The IMEI line is AEM's prefix "IMEI: " followed by the stored device's IMEI.
        assertTrue(shown.toString(), shown.containsAll(listOf("Trade-in device", "Your trade-in", "Pixel 7", "IMEI: $IMEI", "Does it power on?")))
        assertFalse("only the English questions are shown", "Does it encender?" in shown)
        // Each amount is matched inside the shown texts rather than as a whole text, since labels
        // may surround it.
        assertTrue(shown.toString(), shown.any { "$200.00" in it } && shown.any { "$360.00" in it } && shown.any { "$560.00" in it })
        assertTrue(shop.calls("tradein/device-condition-questions").single().body.contains("\"model\":\"Pixel 7\""))

        // "Yes" quotes the device before calling onPromoClick; waiting on toPromotion covers both
        // steps.
        screen.click("Yes")
        settle(30_000) { toPromotion > 0 }

        assertEquals(1, toPromotion)
        assertEquals(0, toQuestionnaire)
        // The quote carries the device's IMEI and its English questions, each answered "Yes".
        val sent = Json.parseToJsonElement(shop.calls("tradein/create-quote").single().body).jsonObject
        assertEquals(IMEI, sent["serialNumber"]?.jsonPrimitive?.content)
        // Checked on the raw JSON: some answerScript is "Yes" and none is "No".
        assertTrue(sent.toString(), sent.toString().contains("\"answerScript\":\"Yes\"") && !sent.toString().contains("\"answerScript\":\"No\""))
        val stored = runBlocking { GlobalContext.get().get<TradeInDevicesRepository>().getUnknownTradeInDevice() }!!
        // The device was saved with isUnknown = true, so it is read back through
        // getUnknownTradeInDevice.
        assertEquals("Q-7", stored.tradeInQuote?.quoteId)
    }

    @Test
    fun whenTheQuestionsCannotBeLoadedTheErrorIsShownAndNothingIsPriced() {
        // Set before openScreen so the first questions request returns 500.
        questionsStatus = 500
        val screen = openScreen()
        // Waits for either outcome, so a screen that loads the questions instead is caught by the
        // assertions below.
        settle(30_000) { "There is an error with one of our systems." in screen.texts() || "Yes" in screen.texts() }

        assertTrue(screen.texts().toString(), "There is an error with one of our systems." in screen.texts())
        assertFalse("Yes" in screen.texts())
        // The load stops at the failed questions step, so no pricing request is made.
        assertTrue(shop.calls("product-promo-pricing").isEmpty())
    }

    /**
     * A promotion with an empty promotionTypes list: the $560.00 discount is still expected on
     * screen, but neither credit is.
     */
    @Test
    fun aPromotionThatNamesNoTypeIsNotTakenForTheTradeInOffer() {
        // The same promotion, with an empty list of types.
        pricingJson = pricingJson.replace("\"promotionTypes\":[\"TRADEIN\"]", "\"promotionTypes\":[]")
        val screen = openScreen()
        settle(30_000) { "Yes" in screen.texts() }

        val shown = screen.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Pixel 7", "Does it power on?")) && shown.any { "$560.00" in it })
        // Neither credit amount may appear anywhere in the shown texts.
        assertFalse(shown.toString(), shown.any { "$200.00" in it || "$360.00" in it })
    }

    private companion object {
        const val IMEI = "356938035643809"
    }
}
