/*
 * Exercises ProductListViewModel directly, without a screen. setUp starts Koin on the shop server,
 * clears the cached list, resolves the view model with an empty SavedStateHandle and waits until
 * all four phones are in its temporary list. Each test chooses a sort or price option with
 * doSortAndFilter, applies it with seeResultSortAndFilter and reads the family names of
 * tempProductList in order. Options are picked by index into the content's option lists, so the
 * indexes used follow the order of those lists.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.valsaro.feature.commerce.domainmodule.plp.repository.ProductListRepository
import com.valsaro.feature.commerce.presentationmodule.ShopProduct
import com.valsaro.feature.commerce.presentationmodule.ShopServer
import com.valsaro.feature.commerce.presentationmodule.json
import com.valsaro.feature.commerce.presentationmodule.plp.states.MinMaxErrorTypes
import com.valsaro.feature.commerce.presentationmodule.plp.states.SortAndFilterUIState
import com.valsaro.feature.commerce.presentationmodule.startShopKoin
import com.valsaro.testing.settle
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sort and the price filter of the product list's view model (from commerceModule), on the
 * local shop server's phones and prices.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductListSortAndFilterTest {

    /**
     * Sort options by index: 0 Featured, 1 low to high, 2 high to low, 3 Rating. Price options: 0
     * Any to 4 Custom. The four phones cost 899, 499, 699 and 1199, in the server's order.
     */
    private val shop = ShopServer(
        mapOf(
            "plpScreen.titleLabel" to "Cell phones".json(),
            "plpScreen.sortAndFilterScreen.sort.options" to listOf("Featured", "Price low to high", "Price high to low", "Rating")
                .map { JsonObject(mapOf("value" to it.json(), "isSelected" to JsonPrimitive(false))) }.json(),
            "plpScreen.sortAndFilterScreen.sortByPrice.options" to listOf("Any", "Under 500", "500 to 1000", "1000 and up", "Custom")
                .map { JsonObject(mapOf("value" to it.json(), "isSelected" to JsonPrimitive(false))) }.json(),
        ),
        listOf(
            ShopProduct("Nimbus 9", "Aster", "Aster OS", 899.0),
            ShopProduct("Galea 3", "Borealis", "Droid", 499.0),
            ShopProduct("Nimbus 9 Mini", "Aster", "Aster OS", 699.0),
            ShopProduct("Orion X", "Borealis", "Droid", 1199.0),
        ),
    )
    /**
     * Resolved from Koin in setUp, so each test gets one that has already loaded the list.
     */
    private lateinit var viewModel: ProductListViewModel

    @Before
    fun setUp() {
        startShopKoin(shop)
        val koin = GlobalContext.get()
        runBlocking { koin.get<ProductListRepository>().clearCachedProductListData() }
        // The empty SavedStateHandle carries no navigation arguments, so no link filter applies to
        // the list.
        viewModel = koin.get { parametersOf(SavedStateHandle()) }
        // Loading runs asynchronously; the tests start only once all four phones are in the list.
        settle(30_000) { viewModel.uiState.value.tempProductList.size == 4 }
    }

    @After
    fun tearDown() {
        stopKoin()
        shop.close()
    }

    /**
     * The list after the last applied choice, as family names in order.
     */
    private fun shown() = viewModel.uiState.value.tempProductList.map { it.familyName }

    @Test
    fun sortingByPriceOrdersThePhonesByTheirSalePriceEitherWay() {
        assertEquals(listOf("Nimbus 9", "Galea 3", "Nimbus 9 Mini", "Orion X"), shown())

        // Index 1 sorts by price ascending: 499, 699, 899, 1199.
        viewModel.doSortAndFilter(SortAndFilterUIState.SortByDefault(1))
        viewModel.seeResultSortAndFilter()
        assertEquals(listOf("Galea 3", "Nimbus 9 Mini", "Nimbus 9", "Orion X"), shown())
        assertEquals(1, viewModel.uiState.value.sortCount)

        viewModel.doSortAndFilter(SortAndFilterUIState.SortByDefault(2))
        viewModel.seeResultSortAndFilter()
        // Index 2 sorts descending: 1199, 899, 699, 499.
        assertEquals(listOf("Orion X", "Nimbus 9", "Nimbus 9 Mini", "Galea 3"), shown())
    }

    @Test
    fun thePriceRangeKeepsThePhonesBetweenItsBoundsAndClearingBringsAllBack() {
        // Index 2 is 500 to 1000, so its bounds come from the option and the min and max passed
        // are empty. Of 899, 499, 699 and 1199, only 899 and 699 fall inside. The count updates on
        // choosing, while the list changes only when applied.
        viewModel.doSortAndFilter(SortAndFilterUIState.SortByPrice(2, "", ""))
        assertEquals(2, viewModel.uiState.value.filteredCount)
        viewModel.seeResultSortAndFilter()
        assertEquals(listOf("Nimbus 9", "Nimbus 9 Mini"), shown())

        // Clearing restores the count to all four phones and sets the price selection's count back
        // to zero.
        viewModel.clearAllSortAndFilter()
        assertEquals(4, viewModel.uiState.value.filteredCount)
        assertEquals(0, viewModel.uiState.value.priceCount)
    }

    @Test
    fun aCustomRangeFiltersByItsTypedBoundsAndAMinimumAboveTheMaximumIsRefused() {
        // The "$" the customer types is dropped from the stored bounds.
        assertEquals(MinMaxErrorTypes.DEFAULT, viewModel.validateMaxMinPrice(4, "$600", "$900"))
        // Valid bounds come back as DEFAULT and are stored without the dollar sign.
        assertEquals("600" to "900", viewModel.uiState.value.minPriceValue to viewModel.uiState.value.maxPriceValue)
        // With 600 and 900 as the custom bounds, 899 and 699 are kept, and 499 and 1199 are not.
        viewModel.doSortAndFilter(SortAndFilterUIState.SortByPrice(4, "600", "900"))
        viewModel.seeResultSortAndFilter()
        assertEquals(listOf("Nimbus 9", "Nimbus 9 Mini"), shown())

        // A minimum above the maximum returns MIN_HIGHER, sets the error flag and clears both
        // stored bounds instead of keeping the refused ones.
        assertEquals(MinMaxErrorTypes.MIN_HIGHER, viewModel.validateMaxMinPrice(4, "$900", "$600"))
        assertEquals(true, viewModel.uiState.value.isCustomPriceRangeShowError)
        assertEquals("" to "", viewModel.uiState.value.minPriceValue to viewModel.uiState.value.maxPriceValue)
    }
}
