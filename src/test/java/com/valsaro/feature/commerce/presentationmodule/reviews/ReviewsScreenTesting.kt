/*
 * Shared base for the reviews tests. Each instance owns a content server, a shop server and a
 * ReviewsServer holding five Galaxy S25 reviews, one Pixel 9 review and any moreReviews a subclass
 * passes. setUp points the reviews client at its server and registers the shop's product-family
 * and account-devices answers before starting Koin, and tearDown undoes these in reverse. The
 * helpers open the product page, lay out Compose roots Robolectric leaves unmeasured, pick items
 * from popup windows and filter shown texts down to known review titles.
 */
package com.valsaro.feature.commerce.presentationmodule.reviews

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.valdelio.bvandroidsdk.BVConversationsClient
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.SIGNED_IN_MSISDN
import com.valsaro.feature.commerce.datamodule.cart.dto.devices.AccountDevicesResponseDto
import com.valsaro.feature.commerce.datamodule.pdp.dto.response.ProductFamilyResponseDto
import com.valsaro.feature.commerce.datamodule.pdp.dto.response.SkuDto
import com.valsaro.feature.commerce.di.accessoriesModule
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.di.checkoutModule
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ProductOptionsRepository
import com.valsaro.feature.commerce.presentationmodule.CommerceComponent
import com.valsaro.feature.commerce.presentationmodule.cart.ShopAddress
import com.valsaro.feature.commerce.presentationmodule.cart.ShopDevice
import com.valsaro.feature.commerce.presentationmodule.cart.ShopServer
import com.valsaro.feature.commerce.presentationmodule.cart.filled
import com.valsaro.feature.commerce.presentationmodule.cart.openShop
import com.valsaro.feature.commerce.presentationmodule.cart.shopServicesAt
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.shopScreen
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.testing.settle
import com.valsaro.testing.text
import com.valsaro.testing.texts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import java.time.LocalDate

/**
 * The product reviews as the commerce graph shows them: the product details (opened as
 * CommerceActivity opens an upgrade link) ask the reviews SDK's client for the family's review
 * statistics, and its reviews button opens the reviews screen, whose view model and repository come
 * from commerceModule. The client reaches a local reviews server through its system property.
 */
abstract class ReviewsScreenTesting(moreReviews: List<HeldReview> = emptyList()) {
    /**
     * The button template's {{rating}} and {{reviewCount}} are filled from the statistics, giving
     * labels such as "Reviews ★3.8 (5)".
     */
    private val aem = AemServer(mapOf(
        "productDetailViewContent.continueButtonLabel" to "Add to cart",
        "productDetailViewContent.specificationsButtonLabel" to "Specifications",
        "productDetailViewContent.ratingsButtonTemplate" to "Reviews ★{{rating}} ({{reviewCount}})",
    ))
    private val shop = ShopServer()
    /**
     * Its family name "Galaxy S25" is also the productId of the held reviews, which is how the
     * page's statistics and review requests find them.
     */
    private val galaxy = ShopDevice("Galaxy S25", "GS25", "SKU-GS25-256", "256GB", "Navy", 800.0)
    /**
     * Read once, so every review's age is fixed relative to the same day; r1 stays "3 days ago".
     */
    private val today = LocalDate.now()
    /**
     * The Pixel 9 review checks the productId filter. Subclasses append to the list; for example,
     * 20 more reviews make 25 for Galaxy S25.
     */
    protected val reviews = ReviewsServer(listOf(
        HeldReview("r1", "Galaxy S25", 5, "Best phone yet", "Fast and bright.", "pat", today.minusDays(3), true, helpful = 4),
        HeldReview("r2", "Galaxy S25", 2, "Battery drains", "Needs a charge by noon.", "lee", today.minusDays(1), false),
        HeldReview("r3", "Galaxy S25", 4, "Solid camera", "Good photos at night.", "sam", today.minusDays(10), true, helpful = 1),
        HeldReview("r4", "Galaxy S25", 3, "It's fine", "Nothing special.", "kim", today.minusDays(20), null),
        HeldReview("r5", "Galaxy S25", 5, "Love the screen", "Sharp and smooth.", "ana", today.minusDays(5), true),
        HeldReview("p1", "Pixel 9", 1, "Not this phone", "Another product's review.", "joe", today.minusDays(2), false),
    ) + moreReviews)

    @Before
    fun setUp() {
        // Set before Koin and any screen, so a client built afterwards uses this instance's server
        // port.
        System.setProperty(BVConversationsClient.URL_PROPERTY, reviews.baseUrl)
        shop.openShop(listOf(galaxy), ShopAddress("Pat", "Lee", "1 Main St", "Bellevue", "WA", "98004"))
        shop.on("self-service-shop/v1/product-family") {
            // A family with a single AVAILABLE SKU, built from the DTO descriptor with only these
            // fields given.
            filled(ProductFamilyResponseDto.serializer().descriptor, mapOf(
                "productFamily.familyName" to galaxy.familyName, "productFamily.familyCode" to galaxy.familyCode,
                "productFamily.skus" to listOf(filled(SkuDto.serializer().descriptor, mapOf("skuCode" to galaxy.sku, "memory" to galaxy.memory,
                    "color" to galaxy.color, "upcCode" to "0123456789", "availability.availabilityStatus" to "AVAILABLE"))),
            ))
        }
        shop.on("self-service-shop/v1/customer-account-devices") {
            // One subscriber, SIGNED_IN_MSISDN, marked upgrade-eligible, matching the UPGRADE
            // launch mode openReviews uses.
            filled(AccountDevicesResponseDto.serializer().descriptor, mapOf(
                "subscribers[0].phoneNumber" to SIGNED_IN_MSISDN, "subscribers[0].eligibility.upgradeEligible" to true,
                "subscribers[0].eligibility.lineType" to "STANDARD",
            ))
        }
        // Started only after the shop's handlers are registered.
        startCommerceKoin(aem, extra = arrayOf(cartModule, checkoutModule, accessoriesModule, shopServicesAt(shop.baseUrl)))
        // Cleared through GlobalContext, so this needs Koin started just above.
        runBlocking { GlobalContext.get().get<ProductOptionsRepository>().clear() }
    }

    @After
    fun tearDown() {
        // Clearing the property keeps a later test from reaching this closed server.
        System.clearProperty(BVConversationsClient.URL_PROPERTY)
        stopKoin()
        reviews.close(); shop.close(); aem.close()
    }

    /** The product page, once its reviews button shows [statistics] (by default the five reviews': (5+2+4+3+5)/5). */
    protected fun openReviews(statistics: String = "Reviews ★3.8 (5)") = shopScreen { CommerceComponent(galaxy.familyName, "", CommerceLaunchMode.UPGRADE, "") }.also { screen ->
        settle(30_000) { statistics in screen.texts() }
        // Turns a label that never appeared into a failure listing what was shown.
        assertTrue(screen.texts().toString(), statistics in screen.texts())
    }

    /**
     * Only the six base titles; "Older review n" titles from moreReviews are never matched.
     */
    private val titles = listOf("Best phone yet", "Battery drains", "Solid camera", "It's fine", "Love the screen", "Not this phone")

    /**
     * Keeps screen order and drops every other text.
     */
    protected fun ComponentActivity.shownTitles() = texts().filter { it in titles }

    /**
     * Lays the screen's compositions out. Compose lays out changed content when the view draws,
     * which Robolectric doesn't do, and a lazy list composes only the rows its laid-out size holds.
     */
    protected fun ComponentActivity.layOut() = composeRoots(window.decorView).forEach { it.measureAndLayoutForTest() }

    /** Taps [label] in the open popup menu (a window of its own, beside the activity's). */
    protected fun ComponentActivity.chooseFromMenu(label: String) {
        // Popup menus live in their own windows, so every window root except this activity's is
        // searched.
        val popups = WindowManagerGlobal.getInstance().windowViews.filter { it !== window.decorView }.flatMap(::composeRoots)
        // Walks the unmerged trees, since a menu item's text sits on a child of its clickable
        // node; first() throws if no clickable node has the label.
        val item = popups.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { SemanticsActions.OnClick in it.config }.first { n -> all(n).any { it.text() == label } }
        // Calls the click action directly instead of sending a touch.
        item.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }
}

/**
 * Depth-first and parent before children, returning every RootForTest under v, including v itself.
 */
private fun composeRoots(v: View): List<RootForTest> =
    (if (v is RootForTest) listOf(v) else emptyList()) + (if (v is ViewGroup) (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) } else emptyList())

/**
 * Flattens a semantics tree in preorder, so a node comes before its descendants.
 */
private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
