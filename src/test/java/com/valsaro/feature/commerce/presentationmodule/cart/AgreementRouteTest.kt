/*
 * Tests the installment-plan agreement the commerce graph shows when Checkout is pressed on an
 * upgrade cart holding an accessory bought on EIP. setUp marks the cart's accessory as EIP on the
 * shop and binds a consent-PDF service to the content server. It then adds the phone to the cart.
 * checkOut() opens the cart and presses Checkout. The tests check that Agree and continue stays
 * off until every box is ticked and leads on to the next route, and that a failed finance estimate
 * shows the error page instead.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.datamodule.aem.remote.ConsentPdfApiService
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.di.checkoutModule
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddToCartUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.AGREEMENT_ROUTE
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.CART_ROUTE
import com.valsaro.feature.commerce.presentationmodule.checkout.navigation.ppuRoute
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.navigation.commerceNavigationGraph
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.testing.click
import com.valsaro.testing.clickable
import com.valsaro.testing.isEnabled
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import com.valsaro.pr.network.service.BaseServiceFactory
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The installment-plan agreement (agreementScreenNavigation's PolicyAndTermsRoute) as the commerce
 * graph reaches it: Checkout on an upgrade cart holding an accessory bought on EIP.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgreementRouteTest {
    /**
     * "%@" in the suffix label is filled with the accessory's name, giving "Installment plan for
     * Clear case".
     */
    private val aem = AemServer(
        mapOf(
            "reviewCart.upgradeFlow.totalLabel" to "Total due today",
            "reviewCart.upgradeFlow.checkoutButtonLabel" to "Checkout",
            "agreementViewContent.consentTitleLabel" to "I agree to receive documents electronically",
            "agreementViewContent.installmentPlanAgreementLabel" to "I agree to the installment plan",
            "agreementViewContent.installmentPlanSuffixLabel" to "Installment plan for %@",
            "agreementViewContent.agreeAndContinueButtonLabel" to "Agree and continue",
        )
    )
    private val shop = ShopServer()
    private val galaxy = ShopDevice("Galaxy S25", "GS25", "SKU-GS25-256", "256GB", "Navy", 800.0)
    /**
     * The shop names a cart "C-" plus the phone's SKU; this key ties the EIP accessory to that
     * cart.
     */
    private val cartId = "C-" + galaxy.sku
    private val navs = mutableListOf<NavHostController>()

    @Before
    fun setUp() {
        shop.openShop(listOf(galaxy), ShopAddress("Pat", "Lee", "1 Main St", "Bellevue", "WA", "98004"))
        // Makes the shop report a Clear case on EIP in this cart, which makes Checkout lead to the
        // agreement.
        shop.eipAccessories[cartId] = "Clear case"
        // The consent PDF comes from the content host, as the app's commerceApiModule makes its service.
        val consentPdf = module { single<ConsentPdfApiService> { get<BaseServiceFactory>().create(aem.baseUrl, ConsentPdfApiService::class.java, true, false) } }
        // Includes consentPdf so the agreement can fetch its document from the content server.
        startCommerceKoin(aem, extra = arrayOf(cartModule, checkoutModule, shopServicesAt(shop.baseUrl), consentPdf))
        val koin = GlobalContext.get()
        koin.get<CommerceGlobalRepository>().run { saveSelectedProductFamilyName(galaxy.familyName); saveSelectedDeviceSku(galaxy.sku) }
        // The phone is bought in full; only the accessory set on the shop is on EIP.
        runBlocking { koin.get<AddToCartUseCase>()(galaxy.sku, null, "Pat", PaymentOption.FULL).first() }
    }

    @After
    fun tearDown() {
        stopKoin()
        shop.close(); aem.close()
    }

    /**
     * Returns right after the click without waiting for any destination; each test waits for what
     * it expects.
     */
    private fun checkOut(): Pair<androidx.activity.ComponentActivity, NavHostController> {
        val screen = commerceScreen {
            val nav = rememberNavController().also { navs += it }
            NavHost(nav, startDestination = CART_ROUTE) {
                commerceNavigationGraph(nav, productFamilyName = galaxy.familyName, promoId = "", launchMode = CommerceLaunchMode.CART, filterBrands = "")
            }
        }
        settle(30_000) { "Checkout" in screen.texts() }
        screen.click("Checkout")
        return screen to navs.last()
    }

    @Test
    fun anEipAccessoryLeadsThroughTheAgreementToPlaceOrder() {
        val (screen, nav) = checkOut()
        settle(30_000) { "Agree and continue" in screen.texts() }
        assertEquals(AGREEMENT_ROUTE, nav.currentDestination?.route)
        assertTrue(screen.texts().toString(), "Installment plan for Clear case" in screen.texts())

        // Agreeing needs the consent and every plan checked.
        assertFalse(screen.clickable("Agree and continue").isEnabled())
        screen.click("I agree to receive documents electronically")
        assertFalse(screen.clickable("Agree and continue").isEnabled())
        screen.click("I agree to the installment plan")
        assertTrue(screen.clickable("Agree and continue").isEnabled())

        screen.click("Agree and continue")
        settle(30_000) { nav.currentDestination?.route == ppuRoute() }
        assertEquals(ppuRoute(), nav.currentDestination?.route)
        // Reaching the next route needs both finance-estimate calls: the cart's and checkout's.
        assertTrue(shop.paths().containsAll(listOf("self-service-shop/v1/cart/finance-estimates", "self-service-shop/v1/checkout/get-finance-estimates")))
    }

    @Test
    fun aFailedEstimateShowsTheErrorInsteadOfTheAgreement() {
        // The cart's estimate answers 404. The route still changes to the agreement, but it shows
        // the error, and the checkout estimate is never asked for.
        shop.failing["self-service-shop/v1/cart/finance-estimates"] = 404
        val (screen, nav) = checkOut()
        settle(30_000) { "There is an error with one of our systems." in screen.texts() }
        assertEquals(AGREEMENT_ROUTE, nav.currentDestination?.route)
        assertTrue(screen.texts().toString(), "There is an error with one of our systems." in screen.texts())
        assertFalse("Agree and continue" in screen.texts())
        assertFalse(shop.paths().contains("self-service-shop/v1/checkout/get-finance-estimates"))
    }
}
