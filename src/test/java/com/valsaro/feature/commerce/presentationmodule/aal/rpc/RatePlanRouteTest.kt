/*
 * Runs the rate plan screen under Robolectric against AEM texts and a local shop server. Before
 * each test, setUp starts Koin with the cart and add-a-line modules pointed at that server, then
 * runs the add-to-cart use case, which leaves cart-7 with line-1 behind. The server's
 * eligible-plans answer reads two mutable fields, progression and planRefusals, so a test sets
 * them before openScreen: the lookup runs when the screen opens. Continuing posts the chosen plan
 * to cart/plan, and the cart callback appends to toCart.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.rpc

import android.app.Application
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.datamodule.aal.dto.PlanInfoDto
import com.valsaro.feature.commerce.datamodule.aal.dto.RatePlanDto
import com.valsaro.feature.commerce.di.aalModule
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddToCartNewLineUseCase
import com.valsaro.feature.commerce.presentationmodule.aal.CommerceHostActivity
import com.valsaro.feature.commerce.presentationmodule.aal.ShopServer
import com.valsaro.feature.commerce.presentationmodule.aal.cartJson
import com.valsaro.feature.commerce.presentationmodule.aal.hostedCommerceScreen
import com.valsaro.feature.commerce.presentationmodule.aal.shopServicesAt
import com.valsaro.feature.commerce.requiredJson
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rate plan step that the IMEI check hands on to (RPC_ROUTE): RatePlanRoute with its view model
 * from aalModule, for the cart line the add-to-cart call made; the plans the shop server finds
 * eligible for that line, the texts from AEM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatePlanRouteTest {

    private val aem = AemServer(
        mapOf(
            "aalRatePlanScreen.headingLinkLabel" to "Your plan: %@",
            "aalRatePlanScreen.primaryButtonLabel" to "Continue",
            "aalRatePlanScreen.legacySection.legacyPlanSubtitleLabel" to "Your plan can't be added to",
            "aalRatePlanScreen.legacySection.callUsButtonLabel" to "Call us",
            "aalRatePlanScreen.legacySection.visitSiteButtonLabel" to "Visit the site",
        )
    )

    // The server knows one cart: its line may keep the customer's current plan; any other cart is
    // refused.
    private val shop = ShopServer(
        mapOf(
            "cart/addToCart" to { _ -> 200 to cartJson("cart-7", "line-1") },
            "eligible-plans" to { r ->
                if (planRefusals-- > 0) 400 to """{"code":"CART_LOCKED","userMessage":"Cart busy","systemMessage":"Cart busy"}"""
                else if ("\"cartId\":\"cart-7\"" in r.body && "\"lineId\":\"line-1\"" in r.body) 200 to currentPlanJson()
                else 400 to """{"code":"CART_NOT_FOUND","userMessage":"No such cart","systemMessage":"No such cart"}"""
            },
            "cart/plan" to { _ -> 200 to """{"cart":${(Json.parseToJsonElement(cartJson("cart-7", "line-1")) as JsonObject)["cart"]},"token":"t"}""" },
        )
    )
    /**
     * Each entry stands for one navigation to the cart; the tests check only how many there are.
     */
    private val toCart = mutableListOf<Unit>()
    /**
     * Read each time eligible-plans is answered: "CURRENT" leads to the Continue button, "CHANGE"
     * to the legacy section with its call and site buttons.
     */
    private var progression = "CURRENT"
    /**
     * How many eligible-plans requests still get a 400. The handler decrements it on every call,
     * so with 1 the first lookup is refused and the second reaches the cart and line check.
     */
    private var planRefusals = 0

    /**
     * Fills the required fields of RatePlanDto and PlanInfoDto from their serializers' skeletons,
     * then sets the ones the screen shows. The planFamilyId and soc set here are the values
     * cart/plan must later carry as offerFamilyId and soc.
     */
    private fun currentPlanJson(): String {
        val plan = requiredJson(PlanInfoDto.serializer().descriptor) + mapOf(
            "displayName" to JsonPrimitive("Essentials"), "description" to JsonPrimitive("Unlimited talk and text"),
            "isCurrentSoc" to JsonPrimitive(true), "planFamilyId" to JsonPrimitive("FAM-ESS"), "soc" to JsonPrimitive("ESSNL"),
            "listPrice" to JsonPrimitive(60.0), "salePrice" to JsonPrimitive(60.0), "autoPayDiscount" to JsonPrimitive(5.0),
        )
        return JsonObject(requiredJson(RatePlanDto.serializer().descriptor) + mapOf(
            "planInfo" to JsonArray(listOf(JsonObject(plan))), "progressionType" to JsonPrimitive(progression),
        )).toString()
    }

    @Before
    fun setUp() {
        // shopServicesAt sends the commerce REST services, including the eligible-plans and cart
        // calls, to the local shop server.
        startCommerceKoin(aem, extra = arrayOf(cartModule, aalModule, shopServicesAt(shop)))
        // The IMEI step's add-to-cart call, which keeps the new cart and line for this step.
        runBlocking {
            // Cleared first, so the screen starts from the cart that the add below returns.
            GlobalContext.get().get<CartRepository>().clearCachedCartData()
            // first() waits for the use case's first emission, so the addToCart answer (cart-7,
            // line-1) is in before any test opens the screen.
            GlobalContext.get().get<AddToCartNewLineUseCase>().invoke("BYOSGSM", "eSIM", "356938035643809", null, null).first()
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        aem.close()
        shop.close()
    }

    /**
     * The default text appears only once the plans have loaded. The other tests wait for the text
     * of the state they expect instead.
     */
    private fun openScreen(shown: String = "Continue"): CommerceHostActivity = hostedCommerceScreen {
        RatePlanRoute(onNavigateUp = {}, onNavigateToCart = { toCart += Unit })
    }.also { screen -> settle(30_000) { shown in screen.texts() } }

    @Test
    fun theNewLinesCurrentPlanIsOfferedAndContinuingPutsItInTheCart() {
        val screen = openScreen()

        // The lookup asks for handset plans, and the screen opened with exactly one lookup.
        assertTrue(shop.calls("eligible-plans").single().body.let { "\"planType\":\"HANDSET\"" in it })
        val shown = screen.texts()
        // The price is read out whole, as the screen shows it ("$60/month").
        assertTrue(shown.toString(), shown.containsAll(listOf("Your plan: Essentials", "Price 60 per month \n")))

        screen.click("Continue")
        // The plan request is asynchronous, so the test waits until the cart callback has run.
        settle(30_000) { toCart.isNotEmpty() }

        val added = shop.calls("cart/plan").single().body
        // The plan goes to the cart and line made in setUp, with the plan's planFamilyId sent as
        // offerFamilyId.
        assertTrue(added, listOf("\"cartId\":\"cart-7\"", "\"lineId\":\"line-1\"", "\"offerFamilyId\":\"FAM-ESS\"", "\"soc\":\"ESSNL\"").all { it in added })
        assertEquals(1, toCart.size)
    }

    @Test
    fun aLineThatMustChangePlanIsSentToCallOrTheSiteAndNothingGoesIntoTheCart() {
        // Must be set before the screen opens, because the lookup is answered during openScreen.
        progression = "CHANGE"
        val screen = openScreen(shown = "Call us")

        val shown = screen.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Your plan can't be added to", "Call us", "Visit the site")))
        assertTrue(shown.toString(), "Continue" !in shown)
        // On a line that must change plan, no plan request reaches the server.
        assertTrue(shop.calls("cart/plan").isEmpty())
    }

    @Test
    fun aPlanLookupTheServerRefusesShowsTheErrorPageWhoseButtonLooksAgain() {
        planRefusals = 1
        // The first lookup gets a 400 CART_LOCKED, so the screen opens on the error page.
        val screen = openScreen(shown = "There is an error with one of our systems.")
        // A refusal (4xx) page's button runs the failed lookup again.
        screen.click("Go home")
        settle(30_000) { "Continue" in screen.texts() }

        // Two lookups: the refused one and the one the error page's button ran.
        assertEquals(2, shop.calls("eligible-plans").size)
        assertTrue(screen.texts().toString(), "Your plan: Essentials" in screen.texts())
    }

    @Test
    fun aPlanLookupAnsweredCompressedIsShown() {
        // The server compresses its answers wherever the request accepts it.
        shop.gzip = true
        // With gzip on, the server compresses the answer whenever the request's Accept-Encoding
        // allows it.
        val screen = openScreen()

        // Exactly one lookup, so the plan on screen came from the first answer, with no second
        // request.
        assertEquals(1, shop.calls("eligible-plans").size)
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Your plan: Essentials", "Continue")))
    }
}
