package com.valsaro.feature.commerce.presentationmodule.aal

import android.app.Application
import androidx.activity.ComponentActivity
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.SIGNED_IN_MSISDN
import com.valsaro.feature.commerce.di.aalModule
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import com.valsaro.testing.typeText
import com.valsaro.feature.commerce.domainmodule.shopeligibility.repository.ShopEligibilityRepository
import com.valsaro.feature.commerce.domainmodule.shopeligibility.usecase.GetCustomerShopEligibilityUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The add-a-line IMEI check as the commerce graph shows it (IMEI_VALIDATION): IMEIValidationRoute
 * with its view model from aalModule, the customer's eligibility and the device's answer from the
 * local shop server, the texts from AEM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IMEIValidationRouteTest {

    private val aem = AemServer(
        mapOf(
            "checkESimCompatibilityContent.screenTitleLabel" to "Bring your own device",
            "checkESimCompatibilityContent.screenHeadingLabel" to "Check your phone",
            "checkESimCompatibilityContent.imeiInputSection.entryInstructionsLabel" to "Enter the phone's IMEI",
            "checkESimCompatibilityContent.imeiInputSection.imeiPlaceholderText" to "IMEI number",
            "checkESimCompatibilityContent.imeiInputSection.checkCompatibilityButtonLabel" to "Check compatibility",
            "checkESimCompatibilityContent.errorSection.invalidIMEIDigitsLabel" to "Enter all 15 digits",
            "checkESimCompatibilityContent.errorSection.deviceNotSupportedLabel" to "This phone can't use eSIM",
            "checkESimCompatibilityContent.errorSection.failedCompatibilityLabel" to "Not compatible",
            "checkESimCompatibilityContent.errorSection.shopPhonesButtonLabel" to "Shop phones",
            "checkESimCompatibilityContent.successSection.successSubtitleLabel" to "Your phone is compatible",
            "checkESimCompatibilityContent.successSection.imeiLabel" to "IMEI: %@",
            "checkESimCompatibilityContent.bringPhoneSection.addToCartButtonLabel" to "Add to cart",
        )
    )

    // The server answers from the IMEI asked about: a Pixel whose IMEI starts 35 takes an eSIM,
    // any other phone doesn't.
    private val shop = ShopServer(
        mapOf(
            "customerShopEligibility" to { _ -> 200 to eligibilityJson(handsetAalEligible = true) },
            "byod-check" to byod@{ r ->
                if (checkOutages-- > 0) return@byod 503 to """{"code":"UNAVAILABLE","userMessage":"Try later","systemMessage":"down"}"""
                val imei = r.query!!.substringAfter("imeiQuery=")
                val esim = if (imei.startsWith("35")) "Y" else "N"
                200 to """{"blockStatus":{"blockStatus":"CLEAN"},"esimSupported":"$esim","imei":"$imei",""" +
                    """"networkCompatibility":{"compatibility":"COMPATIBLE","deviceManufacturer":"Google","deviceMarketingName":"Pixel 8"},"serviceUp":true}"""
            },
            // A new cart with the new line, named after the IMEI the line was asked for with.
            "cart/addToCart" to { r -> 200 to cartJson("cart-" + Regex("\"imei\":\"(\\d+)\"").find(r.body)!!.groupValues[1], "line-1") },
        )
    )
    private var checkOutages = 0
    private val toRatePlan = mutableListOf<Pair<String, String>>()

    private fun openScreen(): ComponentActivity {
        startCommerceKoin(aem, extra = arrayOf(cartModule, aalModule, shopServicesAt(shop)))
        // The eligibility answer is kept in the app's data store, which outlives one test here.
        runBlocking { GlobalContext.get().get<ShopEligibilityRepository>().clearData() }
        return hostedCommerceScreen {
            IMEIValidationRoute(onNavigateUp = {}, onNavigateToRatePlan = { cart, line -> toRatePlan += cart to line }, onCheckAnotherDevice = {})
        }.also { screen -> settle(30_000) { "Check your phone" in screen.texts() || shop.requests.isNotEmpty() && "IMEI validation spinner" !in screen.texts() } }
    }

    @After
    fun tearDown() {
        stopKoin()
        aem.close()
        shop.close()
    }

    @Test
    fun anEligibleCustomersValidImeiIsCheckedWithTheServerAndItsPhoneShownCompatible() {
        val screen = openScreen()
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Bring your own device", "Check your phone", "Enter the phone's IMEI")))
        assertEquals("BYOSGSM", shop.calls("customerShopEligibility").single().body.let { Regex("\"deviceSku\":\"(\\w+)\"").find(it)!!.groupValues[1] })
        // with the signed-in customer's line and role, as the use case hands them on
        shop.calls("customerShopEligibility").single().body.let { assertTrue(it, "\"msisdn\":\"$SIGNED_IN_MSISDN\"" in it && "\"userRole\":\"PAH\"" in it) }

        // 14 digits: the check asks no server and says all 15 are needed.
        screen.typeText("35693803564380")
        screen.click("Check compatibility")
        assertTrue(screen.texts().toString(), "Enter all 15 digits" in screen.texts())
        assertTrue(shop.calls("byod-check").isEmpty())

        // 15 digits whose check digit is wrong: the field is marked in error (the screen gives its
        // own placeholder as the message) as soon as the 15th digit is in; the right one clears it.
        screen.typeText("356938035643808")
        assertEquals(screen.texts().toString(), 2, screen.texts().count { it == "IMEI number" })
        screen.typeText("356938035643809")
        assertEquals(screen.texts().toString(), 1, screen.texts().count { it == "IMEI number" })

        screen.click("Check compatibility")
        settle(30_000) { "IMEI: 356938035643809" in screen.texts() }

        assertEquals("imeiQuery=356938035643809", shop.calls("byod-check").single().query)
        assertTrue(screen.texts().toString(), "IMEI: 356938035643809" in screen.texts())
        assertTrue(screen.texts().toString(), screen.texts().any { it.endsWith("Your phone is compatible") })
        assertFalse("Enter all 15 digits" in screen.texts())

        // The phone goes into a new line of a new cart as an eSIM, and the rate plan step opens
        // for that cart's line.
        screen.click("Add to cart")
        settle(30_000) { toRatePlan.isNotEmpty() }
        val added = shop.calls("cart/addToCart").single().body
        assertTrue(added, listOf("\"productCode\":\"BYOSGSM\"", "\"flowType\":\"ADDALINE\"", "\"imei\":\"356938035643809\"", "\"simType\":\"eSIM\"").all { it in added })
        assertEquals(listOf("cart-356938035643809" to "line-1"), toRatePlan)
    }

    @Test
    fun eachDeviceIsCheckedForEligibilityOnceOnItsOwn() {
        openScreen()
        val eligibility = GlobalContext.get().get<GetCustomerShopEligibilityUseCase>()
        runBlocking { eligibility("PIXEL8").first(); eligibility("BYOSGSM").first() }

        assertEquals(listOf("BYOSGSM", "PIXEL8"), shop.calls("customerShopEligibility").map { Regex("\"deviceSku\":\"(\\w+)\"").find(it.body)!!.groupValues[1] }.sorted())
    }

    @Test
    fun aPhoneTheServerFindsWithoutESimIsRefusedWithItsNameAndAShopButton() {
        val screen = openScreen()

        screen.typeText("490154203237518")
        screen.click("Check compatibility")
        settle(30_000) { "Shop phones" in screen.texts() }

        assertEquals("imeiQuery=490154203237518", shop.calls("byod-check").single().query)
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("This phone can't use eSIM", "Pixel 8 | ", "IMEI: 490154203237518", "Not compatible", "Shop phones")))
        assertFalse(screen.texts().any { it.endsWith("Your phone is compatible") })
    }

    @Test
    fun aCheckTheServerCantAnswerShowsTheErrorPageAndReloadReturnsToTheEnteredNumber() {
        checkOutages = 1
        val screen = openScreen()

        screen.typeText("356938035643809")
        screen.click("Check compatibility")
        settle(30_000) { "There is an error with one of our systems." in screen.texts() }
        assertTrue(screen.texts().toString(), "There is an error with one of our systems." in screen.texts())

        // A server outage (5xx) is not retried by the page: its button leaves it for the screen,
        // whose number is still entered, and the next check reaches the server again.
        screen.click("Reload")
        assertTrue(screen.texts().toString(), "356938035643809" in screen.texts())
        assertEquals(1, shop.calls("byod-check").size)
        screen.click("Check compatibility")
        settle(30_000) { "IMEI: 356938035643809" in screen.texts() }
        assertEquals(2, shop.calls("byod-check").size)
        assertTrue(screen.texts().toString(), screen.texts().any { it.endsWith("Your phone is compatible") })
    }
}
