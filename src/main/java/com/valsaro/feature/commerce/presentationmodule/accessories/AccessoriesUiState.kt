/*
 * Holds the accessories screen's state in one value: products grouped by a string key, wall
 * content, cart contents and totals, loading and error flags, and modal and pickup choices.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.runtime.mutableStateListOf
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.accessories.model.Product
import com.valsaro.feature.commerce.domainmodule.aem.model.AccessoryWallScreen
import com.valsaro.feature.commerce.domainmodule.cart.model.Accessory

/**
 * Every field has a default, so a bare instance is a valid starting state in which only the bottom
 * sheet flag is true; copy() reuses the same accessoriesInCart and selectedAccessoriesInCart list
 * objects, and the three var fields can change without a new instance.
 */
data class AccessoriesUiState(
    val isLoading: Boolean = false,
    val error: ApplicationGlobalError? = null,
    val accessoriesProductsByCategory: Map<String, List<Product>>? = null,
    val accessoriesAemContent: AccessoryWallScreen? = null,
    val accessoryProductInformation: SelectedAccessoriesInformation? = null,
    val isLoadingForButton: Boolean = false,
    val isBottomSheetStatus: Boolean = true,
    val accessoriesInCart: ArrayList<String> = arrayListOf(),
    val selectedAccessoriesInCart: List<Accessory>? = mutableStateListOf(),
    val accessoriesCartValue: Double? = 0.0,
    val accessoriesMonthlyCartValue: Double? = 0.0,
    val aemScreenEligible: Boolean = false,
    val isEipEligible: Boolean? = false,
    val pageValue: Int = 0,
    var promotionModalName: String = "",
    val modalName: String = "",
    val cartId: String = "",
    var isModalNameShow: Boolean = false,
    val isReviewModel: Boolean = false,
    var storePickUpSelected: Boolean = false
)
