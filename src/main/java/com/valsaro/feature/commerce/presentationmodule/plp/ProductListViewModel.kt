/*
 * Drives a product list screen for upgrading phones. On creation it reads launch arguments, sends
 * a page-load analytics event and loads the product list, pricing and content flows together.
 * Every screen value lives in one ProductListUIState held by a MutableStateFlow, and each public
 * call copies a new state into it. Filtering and sorting work on the separate filteredProductList:
 * applyAllFilters resets it to the initial list, narrows it by brand, network, operating system,
 * SIM type and price, then sorts it, and seeResultSortAndFilter publishes it and loads the first
 * page. Filter options are SortOption objects whose selection flags are changed in place before
 * the state is copied.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.runtime.Immutable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.plp.ProductListAemContent
import com.valsaro.feature.commerce.domainmodule.aem.model.plp.SortData
import com.valsaro.feature.commerce.domainmodule.aem.model.plp.SortOption
import com.valsaro.feature.commerce.domainmodule.plp.model.DccAmount
import com.valsaro.feature.commerce.domainmodule.plp.model.ProductList
import com.valsaro.feature.commerce.domainmodule.plp.model.ProductPricing
import com.valsaro.feature.commerce.domainmodule.plp.model.SelectedFilterItems
import com.valsaro.feature.commerce.domainmodule.plp.usecase.GetProductListScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.plp.usecase.GetProductListUseCase
import com.valsaro.feature.commerce.domainmodule.plp.usecase.GetProductPricingUseCase
import com.valsaro.feature.commerce.domainmodule.plp.usecase.GetSelectedFilterItemsUseCase
import com.valsaro.feature.commerce.domainmodule.plp.usecase.PlpAnalyticsEventsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetLineUpgradeDataUseCase
import com.valsaro.feature.commerce.presentationmodule.plp.states.MinMaxErrorTypes
import com.valsaro.feature.commerce.presentationmodule.plp.states.SortAndFilterUIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProductListViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getProductListUseCase: GetProductListUseCase,
    private val getProductPricingUseCase: GetProductPricingUseCase,
    private val getProductListScreenAemContentUseCase: GetProductListScreenAemContentUseCase,
    internal val getSelectedFilterItemsUseCase: GetSelectedFilterItemsUseCase,
    private val plpAnalyticsEventsUseCase: PlpAnalyticsEventsUseCase,
    internal val globalErrorHandler: GlobalErrorHandler,
    private val getLineUpgradeDataUseCase: GetLineUpgradeDataUseCase,
) : ViewModel() {

    /**
     * Every change goes through update with copy, so the flow emits a new value; a field whose
     * object is changed in place still needs a copy call for collectors to get a new state.
     */
    internal val mutableUiState = MutableStateFlow(ProductListUIState())
    val uiState: StateFlow<ProductListUIState> = mutableUiState.asStateFlow()
    /**
     * Working list that applyAllFilters rebuilds; each filter and sort step reads it and replaces
     * it, so the steps only make sense after resetProductList has refilled it.
     */
    internal var filteredProductList: List<ProductList> = emptyList()
    /**
     * A missing "filter" argument gives null instead of throwing; the three arguments below it are
     * absent when the list is opened from a link (PLP launch mode), and read as empty then.
     */
    internal val filter: String? = try {
        checkNotNull(savedStateHandle.get<String>("filter"))
    } catch (e: Exception) {
        null
    }
    /**
     * Missing launch arguments become empty strings, and init copies these three values into the
     * state.
     */
    val firstName: String = savedStateHandle.get<String>("firstName") ?: ""
    val model: String = savedStateHandle.get<String>("model") ?: ""
    val phoneNumber: String = savedStateHandle.get<String>("phoneNumber") ?: ""

    /**
     * Loading starts true and the upgrade sheet is set open before any data arrives; the page-load
     * event is sent before the list request starts.
     */
    init {
        mutableUiState.update {
            it.copy(
                isLoading = true,
                firstName = firstName,
                model = model,
                phoneNumber = phoneNumber,
                isOpenUpgradeSheet = true
            )
        }
        sendPageLoadEvent()
        loadProductList()
    }

    internal fun loadProductList() {
        // combine waits until each of the three flows has emitted once, then calls the transform
        // again whenever any of them emits; catch receives exceptions thrown upstream, including
        // from the transform, onCompletion runs when the flow ends, and collect() with no action
        // is what starts the flow.
        viewModelScope.launch {
            combine(
                getProductListUseCase.invoke("CELLPHONES"),
                getProductPricingUseCase.invoke(
                    "CELLPHONES",
                    "UPGRADE",
                ),
                getProductListScreenAemContentUseCase.invoke(),
                ProductListViewModelGetProductListClosure1x1(this@ProductListViewModel),
            ).catch(
                ProductListViewModelGetProductListClosure1x2(this@ProductListViewModel),
            ).onCompletion(
                ProductListViewModelGetProductListClosure1x3(this@ProductListViewModel),
            ).collect()
        }
    }

    /**
     * Restores the working list to the full initial list from the state; the later filter steps
     * only narrow or reorder it from here.
     */
    internal fun resetProductList() {
        filteredProductList = uiState.value.initialProductList
    }

    internal fun updateOperatingSystemSortData() {
        // Builds one option per product operating system, skipping products without one, orders
        // them with the comparator built on String.CASE_INSENSITIVE_ORDER and drops duplicates;
        // every option starts unselected.
        val sortDataList = uiState.value.initialProductList.mapNotNull { product ->
            product.operatingSystem?.let { os ->
                SortOption(
                    os,
                    false,
                )
            }
        }.sortedWith(ProductListViewModelOsDataMappingInlinedCompareByClosure(String.CASE_INSENSITIVE_ORDER)).distinct()
        // The section stays null when the content has no filter screen, even if products have
        // operating systems; its title comes from that content.
        mutableUiState.update {
            it.copy(
                operatingSystem = uiState.value.productListAemContent?.sortAndFilterScreen?.filterScreen?.let { filterScreen ->
                    SortData(
                        filterScreen.operatingSystemsTitle,
                        sortDataList,
                    )
                },
            )
        }
    }

    internal fun updateSimTypeSortData() {
        // Only the first SKU that has a SIM type contributes, and only its first SIM value, so a
        // product gives at most one option; for example, SKUs with no SIM types and then ["X",
        // "Y"] give just X.
        val sortDataList = uiState.value.initialProductList.mapNotNull { product ->
            product.skus?.let { skuList ->
                skuList.firstNotNullOfOrNull { sku ->
                    sku.simType?.firstOrNull()?.let { simValue ->
                        SortOption(
                            simValue,
                            false,
                        )
                    }
                }
            }
        }.sortedWith(ProductListViewModelSimTypeDataMappingInlinedCompareByClosure(String.CASE_INSENSITIVE_ORDER)).distinct()

        // As with the operating-system section, this stays null without filter-screen content.
        mutableUiState.update {
            it.copy(
                simTypes = uiState.value.productListAemContent?.sortAndFilterScreen?.filterScreen?.let { filterScreen ->
                    SortData(
                        filterScreen.simTypesTitle,
                        sortDataList,
                    )
                },
            )
        }
    }

    private fun sortProductList() {
        // selectedSortBy picks the order: 0 restores the initial list order, 1 and 2 order the
        // pricing entries with two comparators and take the matching products in that order, 3
        // reorders the working list itself, and any other value leaves it as it is.
        filteredProductList = when (uiState.value.selectedSortBy) {
            0 -> {
                // Each initial product pulls in the working-list products with its default SKU, so
                // only products still in the working list survive. Example: initial [A, B, C] and
                // working list [C, A] give [A, C].
                uiState.value.initialProductList.flatMap { pricingProduct ->
                    filteredProductList.filter {
                        pricingProduct.defaultSKU == it.defaultSKU
                    }
                }
            }
            1 -> {
                // Products are joined to pricing entries by default SKU, so a product with no
                // pricing entry drops out and one matched by two entries appears twice.
                uiState.value.productPricing.sortedWith(ProductListViewModelSortByInlinedCompareByClosure()).flatMap { pricingProduct ->
                    filteredProductList.filter {
                        pricingProduct.defaultSku == it.defaultSKU
                    }
                }
            }
            2 -> {
                uiState.value.productPricing.sortedWith(ProductListViewModelSortByInlinedSortedByDescendingClosure()).flatMap { pricingProduct ->
                    filteredProductList.filter {
                        pricingProduct.defaultSku == it.defaultSKU
                    }
                }
            }
            // Only this order works on the working list directly, so products without a pricing
            // entry are kept here.
            3 -> {
                filteredProductList.sortedWith(ProductListViewModelSortByInlinedSortedByDescendingClosure2())
            }
            else -> {
                filteredProductList
            }
        }
    }

    private fun applyPriceFilter() {
        // Position 0, and any value other than 1 to 4, leaves the list unfiltered; 1 to 3 use
        // fixed bounds of 500 and 1000, the same numbers getMinMaxPrice returns as text, and 4
        // uses the custom values only while no min/max error is set.
        when (uiState.value.selectedSortByPrice) {
            1 -> {
                filterByMinPrice(500.0)
            }
            2 -> {
                filterByPriceRange(500.0, 1000.0)
            }
            3 -> {
                filterByMaxPrice(1000.0)
            }
            4 -> {
                if (uiState.value.minMaxError == MinMaxErrorTypes.DEFAULT) {
                    // When both custom fields are empty no branch runs and the list stays as the
                    // earlier filters left it.
                    if (uiState.value.minPriceValue.isEmpty() && uiState.value.maxPriceValue.isNotEmpty()) {
                        mutableUiState.update {
                            it.copy(minPriceValue = "0")
                        }
                        filterByMinPrice(uiState.value.maxPriceValue.toDouble())
                    } else if (uiState.value.maxPriceValue.isEmpty() && uiState.value.minPriceValue.isNotEmpty()) {
                        filterByMaxPrice(uiState.value.minPriceValue.toDouble())
                    } else if (uiState.value.minPriceValue.isNotEmpty() && uiState.value.maxPriceValue.isNotEmpty()) {
                        filterByPriceRange(uiState.value.minPriceValue.toDouble(), uiState.value.maxPriceValue.toDouble())
                    }
                }
            }
        }
    }

    /**
     * A missing first FRP price is compared as 0.0; the result follows pricing order and keeps
     * only working-list products whose default SKU matches a kept pricing entry.
     */
    private fun filterByMinPrice(minPrice: Double) {
        filteredProductList = uiState.value.productPricing.filter {
            (it.frpPrice?.firstOrNull()?.salePrice ?: 0.0) < minPrice
        }.flatMap { pricingProduct ->
            filteredProductList.filter {
                pricingProduct.defaultSku == it.defaultSKU
            }
        }
    }

    private fun filterByMaxPrice(maxPrice: Double) {
        // Uses the same 0.0 fallback and the same SKU join as filterByMinPrice.
        filteredProductList = uiState.value.productPricing.filter {
            (it.frpPrice?.firstOrNull()?.salePrice ?: 0.0) >= maxPrice
        }.flatMap { pricingProduct ->
            filteredProductList.filter {
                pricingProduct.defaultSku == it.defaultSKU
            }
        }
    }

    private fun filterByPriceRange(minPrice: Double, maxPrice: Double) {
        filteredProductList = uiState.value.productPricing.let { product ->
            if (minPrice == maxPrice) {
                product.filter {
                    (it.frpPrice?.firstOrNull()?.salePrice ?: 0.0) == minPrice
                }
            } else {
                product.filter {
                    (it.frpPrice?.firstOrNull()?.salePrice ?: 0.0) >= minPrice &&
                        (it.frpPrice?.firstOrNull()?.salePrice ?: 0.0) <= maxPrice
                }
            }
        }.flatMap { pricingProduct ->
            filteredProductList.filter {
                pricingProduct.defaultSku == it.defaultSKU
            }
        }
    }

    private fun filterByManufacturer(selectedList: List<String>) {
        // An empty selection means no brand filter. A product without a manufacturer is tested as
        // the empty string, and matching is exact and case-sensitive.
        if (selectedList.isNotEmpty()) {
            filteredProductList = filteredProductList.filter {
                (it.manufacturer ?: "") in selectedList
            }
        }
    }

    private fun filterByNetwork(selectedList: List<String>) {
        if (selectedList.isNotEmpty()) {
            // A product passes when any one of its networks is selected; one with no network list
            // never passes a non-empty selection.
            filteredProductList = filteredProductList.filter {
                (it.network ?: emptyList()).any { network ->
                    network in selectedList
                }
            }
        }
    }

    private fun filterByOperatingSystem(selectedList: List<String>) {
        if (selectedList.isNotEmpty()) {
            filteredProductList = filteredProductList.filter {
                (it.operatingSystem ?: "") in selectedList
            }
        }
    }

    private fun filterBySimType(selectedList: List<String>) {
        if (selectedList.isNotEmpty()) {
            // Only the first SKU's SIM values are checked; a product with no SKUs, or no SIM
            // values on that SKU, is dropped.
            filteredProductList = filteredProductList.filter {
                (it.skus ?: emptyList()).firstOrNull()?.simType?.any { simValue ->
                    simValue in selectedList
                } ?: false
            }
        }
    }

    private fun applyAllFilters() {
        // Collects the values of the selected options in each section; a missing section gives an
        // empty list and therefore no filter for it.
        val selectedBrands = mutableListOf<String>()
        uiState.value.brands?.options?.forEach {
            if (it.isSelected) {
                selectedBrands.add(it.value)
            }
        }
        val selectedNetworkTechnologies = mutableListOf<String>()
        uiState.value.network?.options?.forEach {
            if (it.isSelected) {
                selectedNetworkTechnologies.add(it.value)
            }
        }
        val selectedOperatingSystems = mutableListOf<String>()
        uiState.value.operatingSystem?.options?.forEach {
            if (it.isSelected) {
                selectedOperatingSystems.add(it.value)
            }
        }
        val selectedSimTypes = mutableListOf<String>()
        uiState.value.simTypes?.options?.forEach {
            if (it.isSelected) {
                selectedSimTypes.add(it.value)
            }
        }
        // Order matters: every step reads the working list left by the step before, and sorting
        // runs last so it orders the final set.
        resetProductList()
        filterByManufacturer(selectedBrands)
        filterByNetwork(selectedNetworkTechnologies)
        filterByOperatingSystem(selectedOperatingSystems)
        filterBySimType(selectedSimTypes)
        applyPriceFilter()
        sortProductList()
        // filteredCount reports the result size while the user is still choosing; productList is
        // not touched until seeResultSortAndFilter runs.
        mutableUiState.update {
            it.copy(
                filteredCount = filteredProductList.size,
                clearAll = false,
            )
        }
    }

    /**
     * Appends the next page of productList to tempProductList. Page size is the smaller of the
     * list size and 20. Example: with 45 products, calls end at 20, 40 and 45, and later calls add
     * nothing. An empty list gives a page size of 0 and an empty page.
     */
    fun fetchProductList() {
        mutableUiState.update {
            it.copy(itemsPerPage = minOf(uiState.value.productList.size, 20))
        }
        val endIndex = minOf(
            uiState.value.currentIndex + uiState.value.itemsPerPage,
            uiState.value.productList.size,
        )
        val items = uiState.value.productList.subList(
            uiState.value.currentIndex,
            endIndex,
        )
        // The copy gives the state a new list object, so the updated state is a different value
        // from the one collectors already hold.
        val tempProductList = uiState.value.tempProductList.toMutableList() // Create a copy
        tempProductList.addAll(items)
        mutableUiState.update {
            it.copy(currentIndex = endIndex, tempProductList = tempProductList)
        }
    }

    /**
     * Products without a default SKU share the empty-string key, and for duplicate keys
     * associateBy keeps the last entry.
     */
    internal fun mapPricingBySku(productPricing: List<ProductPricing>): Map<String, ProductPricing> {
        return productPricing.associateBy { it.defaultSku ?: "" }
    }

    /**
     * Marks only the option at selectedPosition as selected, changing the options in place.
     * sortCount is 1 when a later option is chosen, and 0 for position 0 or a position outside the
     * list; in that last case nothing is selected, but selectedSortBy still takes the value.
     */
    private fun selectSortByDefault(selectedPosition: Int) {
        var hasOptionsTrue = false
        uiState.value.sortData?.options?.forEachIndexed { index, option ->
            uiState.value.sortData?.options?.get(index)?.isSelected = index == selectedPosition

            if (option.isSelected && index > 0) {
                hasOptionsTrue = true
            }
        }

        // sortData is passed on as the same object whose options were just changed; selectedSortBy
        // and sortCount are what differ in the new state.
        mutableUiState.update {
            it.copy(
                sortData = uiState.value.sortData,
                selectedSortBy = selectedPosition,
                sortCount = if (hasOptionsTrue) 1 else 0,
            )
        }
    }

    /**
     * The count is taken from the working list as it stands, so callers reset or filter it first.
     */
    fun updateClearAllData(clearAll: Boolean) {
        mutableUiState.update {
            it.copy(filteredCount = filteredProductList.size, clearAll = clearAll)
        }
    }

    /**
     * Only turns clearAll off; the stored price values are left as they are.
     */
    fun clearMinMax() {
        mutableUiState.update {
            it.copy(clearAll = false)
        }
    }

    fun resetErrorInfo() {
        mutableUiState.update {
            it.copy(error = null)
        }
    }

    /**
     * Resets sort to the first option, clears the price choice and custom values, sets clearAll
     * with the current count, then deselects every filter option and zeroes its count. It neither
     * refilters nor publishes the list.
     */
    private fun clearAllSelections() {
        selectSortByDefault(0)
        updateSelectionForSortByPrice(0,"","")
        updateClearAllData(true)
        clearBrandSelections()
        clearNetworkSelections()
        clearSimTypeSelections()
        clearOperatingSystemSelections()
    }

    /**
     * Marks the options named in the given items, matching case-insensitively through the contains
     * extension below, then filters and publishes the result at once.
     */
    internal fun applySelectedFilterItems(selectedFilterItems: SelectedFilterItems) {
        var brandsCount = 0
        var networkCount = 0
        var osCount = 0
        var simCount = 0

        // Only matching options are marked; other selections are left as they are.
        val brands = uiState.value.brands?.options?.map { option ->
            if (selectedFilterItems.brands.orEmpty().contains(option.value, ignoreCase = true)) {
                option.isSelected = true
                brandsCount++
            }
            option
        } ?: emptyList()

        val network = uiState.value.network?.options?.map { option ->
            if (selectedFilterItems.wirelessTechnology.orEmpty().contains(option.value, ignoreCase = true)) {
                option.isSelected = true
                networkCount++
            }
            option
        } ?: emptyList()

        val operatingSystem = uiState.value.operatingSystem?.options?.map { option ->
            if (selectedFilterItems.operatingSystems.orEmpty().contains(option.value, ignoreCase = true)) {
                option.isSelected = true
                osCount++
            }
            option
        } ?: emptyList()

        val simType = uiState.value.simTypes?.options?.map { option ->
            if (selectedFilterItems.simType.orEmpty().contains(option.value, ignoreCase = true)) {
                option.isSelected = true
                simCount++
            }
            option
        } ?: emptyList()
        // The counts are the number of options matched here, so an option already selected but not
        // named in the items stays selected without being counted.
        mutableUiState.update {
            it.copy(
                brands = it.brands?.copy(options = brands),
                operatingSystem = it.operatingSystem?.copy(options = operatingSystem),
                network = it.network?.copy(options = network),
                simTypes = it.simTypes?.copy(options = simType),
                brandsCount = brandsCount,
                networkCount = networkCount,
                osCount = osCount,
                simCount = simCount
            )
        }
        applyAllFilters()
        seeResultSortAndFilter()
    }

    /**
     * Resetting first makes the count that clearAllSelections reports the size of the full list.
     */
    fun clearAllSortAndFilter() {
        resetProductList()
        clearAllSelections()
    }

    /**
     * Works like selectSortByDefault for the price options; any choice also resets the min/max
     * error and hides the custom-range error.
     */
    fun updateSelectionForSortByPrice(selectedPosition: Int, minPrice: String, maxPrice: String) {
        var hasOptionsTrue = false
        uiState.value.sortByPrice?.options?.forEachIndexed { index, option ->
            uiState.value.sortByPrice?.options?.get(index)?.isSelected = index == selectedPosition

            if (option.isSelected && index > 0) {
                hasOptionsTrue = true
            }
        }
        mutableUiState.update {
            it.copy(
                sortByPrice = uiState.value.sortByPrice,
                minMaxError = MinMaxErrorTypes.DEFAULT,
                selectedSortByPrice = selectedPosition,
                priceCount = if (hasOptionsTrue) 1 else 0,
                isCustomPriceRangeShowError = false,
            )
        }
        // Custom values are kept only for position 4, the custom range; any other choice empties
        // them.
        if (selectedPosition != 4) {
            mutableUiState.update {
                it.copy(
                    minPriceValue = "",
                    maxPriceValue = "",
                )
            }
        } else {
            mutableUiState.update {
                it.copy(
                    minPriceValue = minPrice,
                    maxPriceValue = maxPrice,
                )
            }
        }
    }

    /**
     * Checks custom price text and stores it. Dollar signs are stripped before parsing and null
     * counts as empty. Example: "$600" and "$400" give MIN_HIGHER, show the error, clear the
     * stored values and return MIN_HIGHER.
     */
    fun validateMaxMinPrice(index: Int, minPrice: String?, maxPrice: String?): MinMaxErrorTypes {
        var minMaxError = MinMaxErrorTypes.DEFAULT
        val minPriceValue = minPrice?.replace("$", "") ?: ""
        val maxPriceValue = maxPrice?.replace("$", "") ?: ""

        try {
            // Each filled value is parsed, so one that is not a number fails here.
            val min = minPriceValue.takeIf { it.isNotEmpty() }?.toDouble()
            val max = maxPriceValue.takeIf { it.isNotEmpty() }?.toDouble()
            if (min == null && max == null) {
                minMaxError = MinMaxErrorTypes.MIN_EMPTY_MAX_EMPTY
            } else if (min != null && max != null && min > max) {
                minMaxError = MinMaxErrorTypes.MIN_HIGHER
            }
        } catch (ex: Exception) {
            // A value that cannot be parsed is treated as if both fields were empty.
            minMaxError = MinMaxErrorTypes.MIN_EMPTY_MAX_EMPTY
        }
        // Both fields empty is shown as an error only when index is not 4; with index 4 the type
        // is recorded but the error is not shown. DEFAULT leaves the state untouched.
        when (minMaxError) {
            MinMaxErrorTypes.MIN_HIGHER -> {
                mutableUiState.update { it.copy(minMaxError = minMaxError, isCustomPriceRangeShowError = true) }
            }

            MinMaxErrorTypes.MIN_EMPTY_MAX_EMPTY -> {
                if (index != 4) {
                    mutableUiState.update {
                        it.copy(minMaxError = minMaxError, isCustomPriceRangeShowError = true)
                    }
                } else {
                    mutableUiState.update {
                        it.copy(minMaxError = minMaxError, isCustomPriceRangeShowError = false)
                    }
                }
            }
            else -> {}
        }
        // The flag is read back from the state: when it is set the stored values are cleared;
        // otherwise the stripped text is stored and DEFAULT is returned, even for an empty-fields
        // result that was not shown.
        if (uiState.value.isCustomPriceRangeShowError) {
            mutableUiState.update {
                it.copy(
                    minPriceValue = "",
                    maxPriceValue = "",
                )
            }
        } else {
            minMaxError = MinMaxErrorTypes.DEFAULT
            mutableUiState.update {
                it.copy(
                    minPriceValue = minPriceValue,
                    maxPriceValue = maxPriceValue,
                )
            }
        }
        return minMaxError
    }

    /**
     * Gives, as text, the fixed bounds that applyPriceFilter uses for positions 1 to 3; position 4
     * and any other value give two empty strings.
     */
    fun getMinMaxPrice(index: Int): Pair<String, String> {
        return when (index) {
            1 -> {
                Pair("500", "")
            }
            2 -> {
                Pair("500", "1000")
            }
            3 -> {
                Pair("", "1000")
            }
            else -> {
                Pair("", "")
            }
        }
    }

    fun isCustomPriceRangeShowError(isCustomPriceRangeShowError: Boolean) {
        mutableUiState.update {
            it.copy(isCustomPriceRangeShowError = isCustomPriceRangeShowError)
        }
    }

    fun updateUpgradeBottomSheetVisibility(show: Boolean){
        mutableUiState.update {
            it.copy(isOpenUpgradeSheet = show)
        }
    }

    /**
     * Collects the line-upgrade flow in viewModelScope and hands each value to the collector
     * object.
     */
    fun getSelectedLineUpgradeData() {
        viewModelScope.launch {
            getLineUpgradeDataUseCase.invoke()
                .collect(ProductListViewModelGetSelectedLineUpgradeDataClosure1x1(this@ProductListViewModel))
        }
    }

    /**
     * Replaces the three values first set from the launch arguments.
     */
    fun updateDetailForUpgradeLineBlade(
        firstName: String,
        model: String,
        phoneNumber: String,
    ){
        mutableUiState.update {
            it.copy(firstName = firstName, model = model, phoneNumber = phoneNumber)
        }
    }

    /**
     * The work runs in viewModelScope inside the given block object, which receives the raw string
     * and this view model.
     */
    fun getSelectedFilterItems(selectedFilterItems: String) {
        viewModelScope.launch(block = ProductListViewModelGetSelectedFilterItemsClosure(selectedFilterItems, this))
    }

    /**
     * Builds brand options like the operating-system builder, from each product's manufacturer;
     * the section is null without filter-screen content.
     */
    internal fun updateBrandSortData() {
        val sortDataList =
            uiState.value.initialProductList.mapNotNull { product ->
                product.manufacturer?.let { manufacturer ->
                    SortOption(
                        manufacturer,
                        false,
                    )
                }
            }.sortedWith(
                ProductListViewModelBrandDataMappingInlinedCompareByClosure(String.CASE_INSENSITIVE_ORDER),
            ).distinct()
        mutableUiState.update {
            it.copy(
                brands = uiState.value.productListAemContent?.sortAndFilterScreen?.filterScreen?.let { filterScreen ->
                    SortData(
                        filterScreen.brandsTitle,
                        sortDataList,
                    )
                },
            )
        }
    }

    /**
     * Toggles the option at selectedPosition in place, then counts every selected option. Example:
     * with the first of three options selected, toggling the third gives brandsCount 2. A position
     * outside the list toggles nothing. The state gets a new list holding the same option objects.
     */
    private fun selectBrandOption(selectedPosition: Int) {
        val options = mutableListOf<SortOption>()
        var selectedCount = 0
        uiState.value.brands?.options?.forEachIndexed { index, option ->
            if (index == selectedPosition) {
                option.isSelected = !option.isSelected
            }
            if (option.isSelected) selectedCount++
            options.add(option)
        }
        mutableUiState.update {
            it.copy(
                brands = it.brands?.copy(options = options),
                brandsCount = selectedCount,
            )
        }
    }

    /**
     * Same toggle and count as selectBrandOption, for operating-system options.
     */
    private fun selectOperatingSystemOption(selectedPosition: Int) {
        val options = mutableListOf<SortOption>()
        var selectedCount = 0
        uiState.value.operatingSystem?.options?.forEachIndexed { index, option ->
            if (index == selectedPosition) {
                option.isSelected = !option.isSelected
            }
            if (option.isSelected) selectedCount++
            options.add(option)
        }
        mutableUiState.update {
            it.copy(
                operatingSystem = it.operatingSystem?.copy(options = options),
                osCount = selectedCount,
            )
        }
    }

    /**
     * Same toggle and count as selectBrandOption, for SIM-type options.
     */
    private fun selectSimTypeOption(selectedPosition: Int) {
        val options = mutableListOf<SortOption>()
        var selectedCount = 0
        uiState.value.simTypes?.options?.forEachIndexed { index, option ->
            if (index == selectedPosition) {
                option.isSelected = !option.isSelected
            }
            if (option.isSelected) selectedCount++
            options.add(option)
        }
        mutableUiState.update {
            it.copy(
                simTypes = it.simTypes?.copy(options = options),
                simCount = selectedCount,
            )
        }
    }

    /**
     * Same toggle and count as selectBrandOption, for network options.
     */
    private fun selectNetworkOption(selectedPosition: Int) {
        val options = mutableListOf<SortOption>()
        var selectedCount = 0
        uiState.value.network?.options?.forEachIndexed { index, option ->
            if (index == selectedPosition) {
                option.isSelected = !option.isSelected
            }
            if (option.isSelected) selectedCount++
            options.add(option)
        }
        mutableUiState.update {
            it.copy(
                network = it.network?.copy(options = options),
                networkCount = selectedCount,
            )
        }
    }

    internal fun updateNetworkSortData() {
        val sortDataList =
            uiState.value.initialProductList.flatMap { it.network ?: emptyList() }.map {
                SortOption(
                    it,
                    false,
                )
            }.sortedWith(
                ProductListViewModelNetworkDataMappingInlinedSortedByDescendingClosure(),
            ).distinct()

        mutableUiState.update {
            it.copy(
                network = uiState.value.productListAemContent?.sortAndFilterScreen?.filterScreen?.let { filterScreen ->
                    SortData(
                        filterScreen.wirelessTechnologyTitle,
                        sortDataList,
                    )
                },
            )
        }
    }

    /**
     * Deselects the options in place and zeroes the count; a missing section stays null because
     * copy is only called on a present section.
     */
    private fun clearBrandSelections() {
        val filteredBrand = uiState.value.brands?.options
        filteredBrand?.forEach { it.isSelected = false }
        mutableUiState.update {
            it.copy(brands = it.brands?.copy(options = filteredBrand ?: emptyList()), brandsCount = 0)
        }
    }

    /**
     * Same as clearBrandSelections, for network options.
     */
    private fun clearNetworkSelections() {
        val filteredNetwork = uiState.value.network?.options
        filteredNetwork?.forEach { it.isSelected = false }
        mutableUiState.update {
            it.copy(network = it.network?.copy(options = filteredNetwork ?: emptyList()), networkCount = 0)
        }
    }

    /**
     * Same as clearBrandSelections, for operating-system options.
     */
    private fun clearOperatingSystemSelections() {
        val filteredOperatingSystem = uiState.value.operatingSystem?.options
        filteredOperatingSystem?.forEach { it.isSelected = false }
        mutableUiState.update {
            it.copy(
                operatingSystem =
                it.operatingSystem?.copy(options = filteredOperatingSystem ?: emptyList()),
                osCount = 0,
            )
        }
    }

    /**
     * Same as clearBrandSelections, for SIM-type options.
     */
    private fun clearSimTypeSelections() {
        val filteredSimType = uiState.value.simTypes?.options
        filteredSimType?.forEach { it.isSelected = false }
        mutableUiState.update {
            it.copy(simTypes = it.simTypes?.copy(options = filteredSimType ?: emptyList()), simCount = 0)
        }
    }

    /**
     * Uses the one-promotion label for a size of 1 and the plural label for any other size,
     * including 0, and puts the number where the placeholder was. Example: size 3 puts "3" in its
     * place. Without content, or without the chosen label, the result is empty.
     */
    fun getProductTileValue(promotionSize: Int): String {
        return uiState.value.productListAemContent?.let { content ->
            val tileValue =
                if (promotionSize == 1) {
                    content.onePromotionTileLabel
                } else {
                    content.promotionsTileLabel
                }
            tileValue?.replace(PROMOTION_LABEL_REPLACE_TEXT, promotionSize.toString())
        } ?: ""
    }

    /**
     * Publishes the working list, empties the page buffer and loads its first page. The buffer is
     * cleared in place and the same object is passed back. Each applied flag is true when the last
     * selected option is at index 4 or later; with none selected indexOfLast gives -1, and a
     * missing section gives 0, so both are false. Example: selections at indices 1 and 5 give
     * true.
     */
    fun seeResultSortAndFilter() {
        uiState.value.tempProductList.clear()
        mutableUiState.update {
            it.copy(
                productList = filteredProductList,
                currentIndex = 0,
                tempProductList = uiState.value.tempProductList,
                isSortAndFilterList = true,
                isBrandFilterApplied = (uiState.value.brands?.options?.indexOfLast { it.isSelected } ?: 0) >= 4,
                isOSFilterApplied = (uiState.value.operatingSystem?.options?.indexOfLast { it.isSelected } ?: 0) >= 4,
                isNetworkFilterApplied = (uiState.value.network?.options?.indexOfLast { it.isSelected } ?: 0) >= 4,
                isSimFilterApplied = (uiState.value.simTypes?.options?.indexOfLast { it.isSelected } ?: 0) >= 4,
            )
        }
        fetchProductList()
    }

    /**
     * Attaches each product's pricing by default SKU; first throws NoSuchElementException when a
     * product has no matching entry, so every product must have one.
     */
    internal fun List<ProductList>.mergeWithPricing(productPricing: List<ProductPricing>): List<ProductList> {
        return this.map { product ->
            product.copy(
                productPricing = productPricing.first {
                    it.defaultSku == product.defaultSKU
                },
            )
        }
    }

    /**
     * Hands the error and userAction to the global handler; the lambda passed to it clears
     * loading, stores the error for the UI and sends an error analytics event with the error
     * message.
     */
    internal suspend fun handleErrorResult(error: DataResult.Error<*>, userAction: () -> Unit) {
        globalErrorHandler.onError(error, userAction) { applicationGlobalError ->
            mutableUiState.update {
                it.copy(isLoading = false, error = applicationGlobalError)
            }
            plpAnalyticsEventsUseCase.invokeErrorEvent(
                "Browse",
                "UPGRADE Intent",
                "Cell Phones",
                applicationGlobalError.message,
            )
        }
    }

    /**
     * Applies one selection change, then reruns every filter and the sort so filteredCount
     * reflects it at once; productList changes only when seeResultSortAndFilter runs. Any other
     * state type still reruns the filters.
     */
    fun doSortAndFilter(sortAndFilterUIState: SortAndFilterUIState) {
        when (sortAndFilterUIState) {
            is SortAndFilterUIState.FilterByBrands -> {
                selectBrandOption(sortAndFilterUIState.index)
            }

            is SortAndFilterUIState.FilterByNetwork -> {
                selectNetworkOption(sortAndFilterUIState.index)
            }

            is SortAndFilterUIState.FilterByOperatingSystem -> {
                selectOperatingSystemOption(sortAndFilterUIState.index)
            }

            is SortAndFilterUIState.FilterBySim -> {
                selectSimTypeOption(sortAndFilterUIState.index)
            }

            is SortAndFilterUIState.SortByDefault -> {
                selectSortByDefault(sortAndFilterUIState.index)
            }

            is SortAndFilterUIState.SortByPrice -> {
                updateSelectionForSortByPrice(
                    sortAndFilterUIState.index,
                    sortAndFilterUIState.minPrice,
                    sortAndFilterUIState.maxPrice,
                )
            }
            else -> {}
        }
        applyAllFilters()
    }

    /**
     * Membership test used by applySelectedFilterItems with ignoreCase set to true; with
     * ignoreCase false it is plain equality.
     */
    fun List<String>.contains(s: String, ignoreCase: Boolean = false): Boolean {
        return this.any { it.equals(s, ignoreCase) }
    }

    /**
     * Holds every value the screen shows. selectedSortBy takes 0 to 3 for the orders in
     * sortProductList, and selectedSortByPrice takes 0 to 4 for the price choices in
     * applyPriceFilter. tempProductList holds the pages loaded so far, productList the published
     * result, and initialProductList the unfiltered list the filters restart from.
     */
    @Immutable
    data class ProductListUIState(
        val isLoading: Boolean = false,
        val error: ApplicationGlobalError? = null,
        val productList: List<ProductList> = emptyList(),
        val initialProductList: List<ProductList> = emptyList(),
        val productPricing: List<ProductPricing> = emptyList(),
        val productListAemContent: ProductListAemContent? = null,
        val productPricingMap: Map<String, ProductPricing> = emptyMap(),
        val currentIndex: Int = 0,
        val tempProductList: MutableList<ProductList> = mutableListOf(),
        var itemsPerPage: Int = 20,
        val sortData: SortData? = null,
        val sortByPrice: SortData? = null,
        val brands: SortData? = null,
        val operatingSystem: SortData? = null,
        val network: SortData? = null,
        val simTypes: SortData? = null,
        val filteredCount: Int? = 0,
        val clearAll: Boolean = false,
        val minPriceValue: String = "",
        val maxPriceValue: String = "",
        val minMaxError: MinMaxErrorTypes = MinMaxErrorTypes.DEFAULT,
        var selectedSortBy: Int = 0,
        var selectedSortByPrice: Int = 0,
        val isSortAndFilterList: Boolean = false,
        val sortCount: Int = 0,
        val brandsCount: Int = 0,
        val networkCount: Int = 0,
        val priceCount: Int = 0,
        val osCount: Int = 0,
        val simCount: Int = 0,
        val isCustomPriceRangeShowError: Boolean = false,
        val isBrandFilterApplied: Boolean = false,
        val isOSFilterApplied: Boolean = false,
        val isNetworkFilterApplied: Boolean = false,
        val isSimFilterApplied: Boolean = false,
        val firstName: String = "",
        val model: String = "",
        val phoneNumber: String = "",
        val dccAmount: DccAmount? = null,
        var isOpenUpgradeSheet: Boolean = false
    )

    /**
     * Each analytics call sends the same three page values followed by the modal name.
     */
    fun onOpenChooseALineToUpgradeBottomSheetAnalyticsEvent() {
        plpAnalyticsEventsUseCase.invokeModalLoadEvent(
            "Browse",
            "UPGRADE Intent",
            "Cell Phones",
            "Choose a line to upgrade",
        )
    }

    fun onOpenAddALineToUpgradeBottomSheetAnalyticsEvent() {
        plpAnalyticsEventsUseCase.invokeModalLoadEvent(
            "Browse",
            "UPGRADE Intent",
            "Cell Phones",
            "Add A Line",
        )
    }

    fun onOpenSortAndFilterBottomSheetAnalyticsEvent() {
        plpAnalyticsEventsUseCase.invokeModalLoadEvent(
            "Browse",
            "UPGRADE Intent",
            "Cell Phones",
            "Sort and Filter",
        )
    }

    fun onOpenPromotionListBottomSheetAnalyticsEvent(modelName: String) {
        plpAnalyticsEventsUseCase.invokeModalLoadEvent(
            "Browse",
            "UPGRADE Intent",
            "Cell Phones",
            modelName,
        )
    }

    /**
     * Sends the same values as the promotion-list event; only the model name passed in tells the
     * two apart.
     */
    fun onOpenPromotionDetailBottomSheetAnalyticsEvent(modelName: String) {
        plpAnalyticsEventsUseCase.invokeModalLoadEvent(
            "Browse",
            "UPGRADE Intent",
            "Cell Phones",
            modelName,
        )
    }

    /**
     * Called from init, so it runs once per view model.
     */
    private fun sendPageLoadEvent() {
        plpAnalyticsEventsUseCase.invokePageLoadEvent(
            "Browse",
            "UPGRADE Intent",
            "Cell Phones",
        )
    }

    /**
     * Placeholder in the promotion labels that getProductTileValue replaces with the promotion
     * count.
     */
    companion object {
        private const val PROMOTION_LABEL_REPLACE_TEXT = "%@"
    }
}
