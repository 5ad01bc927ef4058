/*
 * Tests the device protection step through its route. setUp starts Koin against local content and
 * shop servers, then adds a line through AddToCartNewLineUseCase, so the cart holds cart-7 with
 * line-1 before any screen opens. openScreen hosts ProtectionPlanOptionsRoute with zip 98006 and
 * state WA. The shop answers with a plan only when the services request carries those ids and that
 * zip, so the plan name appearing shows they reached the server. Each test then checks the
 * update-services call it expects and the count of moves to accessories.
 */
package com.valsaro.feature.commerce.presentationmodule.protectionplan

import android.app.Application
import androidx.core.os.bundleOf
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.datamodule.cart.dto.ServiceDto
import com.valsaro.feature.commerce.datamodule.cart.dto.ServiceResponsePriceDto
import com.valsaro.feature.commerce.datamodule.cart.dto.ServicesResponseDto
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
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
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
 * The device protection step of the commerce graph (PROTECTION_PLAN_ROUTE, with the shipping
 * address's zip code and state): ProtectionPlanOptionsRoute with its view model from commerceModule,
 * the plans the shop server offers for the cart's line at that zip code, the texts from AEM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProtectionPlanOptionsRouteTest {

    /**
     * Texts the screen shows, keyed as the screen asks for them; the tests find buttons and the
     * dialog by these strings.
     */
    private val aem = AemServer(
        mapOf(
            "p360Content.screenTitle" to "Device protection",
            "p360Content.title" to "Protect your phone",
            "p360Content.nodeviceprotectionTitle" to "No protection",
            "p360Content.buttonTitle" to "Continue",
            "p360Content.alertTitle" to "Skip protection?",
            "p360Content.alertDecline" to "Skip it",
            "p360Content.alertCancel" to "Keep looking",
        )
    )

    // Plans are priced by zip code: the server offers Protection<360> for the cart's line only.
    private val shop = ShopServer(
        mapOf(
            "cart/addToCart" to { _ -> 200 to cartJson("cart-7", "line-1") },
            "cart/services" to { r ->
                if ("\"cartId\":\"cart-7\"" in r.body && "\"lineId\":\"line-1\"" in r.body && "\"zipCode\":\"98006\"" in r.body) 200 to plansJson()
                else 400 to """{"code":"NO_SERVICES","userMessage":"No services","systemMessage":"No services"}"""
            },
            // The cart comes back with the offers asked for on the line.
            "cart/update-services-and-plan" to { r ->
                val offer = Regex("\"offerIdsToAdd\":\\[\"(\\w+)\"").find(r.body)!!.groupValues[1]
                // The regex takes only the first id in offerIdsToAdd, and the cart is answered
                // with one service carrying that offerId on top of ServiceDto's required fields.
                200 to cartJson("cart-7", "line-1", listOf(JsonObject(requiredJson(ServiceDto.serializer().descriptor) + ("offerId" to JsonPrimitive(offer)))))
            },
        )
    )
    /**
     * Counts navigateToAccessories calls; JUnit makes a new instance for each test, so it starts
     * at 0 every time.
     */
    private var toAccessories = 0

    /**
     * Builds the services answer: {"services":[plan]}, with exactly one plan, P360, named
     * Protection 360.
     */
    private fun plansJson(): String {
        // Takes the price DTO's required fields and sets
        // priceSummary.monthlyPrice.salePrice.display to "$18.00".
        val price = requiredJson(ServiceResponsePriceDto.serializer().descriptor)
            .with(listOf("priceSummary", "monthlyPrice", "salePrice", "display"), JsonPrimitive("$18.00"))
        val plan = requiredJson(ServicesResponseDto.serializer().descriptor) + mapOf(
            "offerId" to JsonPrimitive("P360"), "offerName" to JsonPrimitive("Protection 360"), "price" to price,
        )
        return JsonObject(mapOf("services" to JsonArray(listOf(JsonObject(plan))))).toString()
    }

    /**
     * Replaces the value at a nested key path and rebuilds each object on the way down, because
     * `+` keeps the later pair for a repeated key. For example, path [a, b] with value 3 on
     * {a:{b:1,c:2}} gives {a:{b:3,c:2}}. Each key before the last must already hold a JsonObject,
     * or the cast throws.
     */
    private fun JsonObject.with(path: List<String>, value: JsonElement): JsonObject =
        JsonObject(this + (path[0] to if (path.size == 1) value else (this[path[0]] as JsonObject).with(path.drop(1), value)))

    @Before
    fun setUp() {
        // Koin has to start first, because the next lines take the repository and use case from
        // GlobalContext.
        startCommerceKoin(aem, extra = arrayOf(cartModule, aalModule, shopServicesAt(shop)))
        // The line whose phone is being protected, put in the cart as the program does.
        runBlocking {
            // Clears the cached cart, so the cart is built from this test's addToCart answer.
            GlobalContext.get().get<CartRepository>().clearCachedCartData()
            // first() waits for the use case's first emission, and runBlocking holds setUp until
            // it arrives.
            GlobalContext.get().get<AddToCartNewLineUseCase>().invoke("BYOSGSM", "eSIM", "356938035643809", null, null).first()
        }
    }

    @After
    fun tearDown() {
        // Stops Koin so the next test's setUp can start it again, then closes both servers.
        stopKoin()
        aem.close()
        shop.close()
    }

    /**
     * settle is given the plan's name as its condition, and that name only shows once the
     * zip-matched services answer has come back.
     */
    private fun openScreen(): CommerceHostActivity = hostedCommerceScreen(bundleOf("zipCode" to "98006", "state" to "WA")) {
        ProtectionPlanOptionsRoute(popBack = {}, navigateToAccessories = { toAccessories++ }, navigateToWebView = {})
    }.also { screen -> settle(30_000) { screen.texts().any { "Protection 360" in it } } }

    @Test
    fun aChosenPlanIsAddedToTheLineAndTheFlowMovesOnToAccessories() {
        val screen = openScreen()

        // Passing all shown texts as the message puts the screen's contents into any failure.
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Device protection", "Protect your phone")))
        // Selects the plan before pressing Continue, so the update call carries P360.
        screen.click("Protection 360")
        screen.click("Continue")
        settle(30_000) { toAccessories > 0 }

        // single() also fails if the screen sent the update more than once.
        val added = shop.calls("cart/update-services-and-plan").single().body
        assertTrue(added, listOf("\"cartId\":\"cart-7\"", "\"lineId\":\"line-1\"", "\"offerIdsToAdd\":[\"P360\"]").all { it in added })
        // Exactly one move on, not one for each click.
        assertEquals(1, toAccessories)
    }

    @Test
    fun goingOnWithoutProtectionAsksFirstAndAddsNothingToTheCart() {
        // The screen starts on the no-protection choice, so pressing Continue opens the confirm
        // dialog.
        val screen = openScreen()

        // "No protection" is the choice the screen starts with.
        screen.click("Continue")
        assertTrue(screen.texts().toString(), "Skip protection?" in screen.texts())
        // Cancelling has to close the dialog without moving on.
        screen.click("Keep looking")
        assertTrue(screen.texts().toString(), "Skip protection?" !in screen.texts())
        assertEquals(0, toAccessories)

        screen.click("Continue")
        // Declining the dialog is the only path that moves on without a plan.
        screen.click("Skip it")
        settle(30_000) { toAccessories > 0 }

        assertEquals(1, toAccessories)
        // Skipping must not call the update endpoint at all.
        assertTrue(shop.calls("cart/update-services-and-plan").isEmpty())
    }
}
