/*
 * Wires the accessories screen into Compose navigation. navigateToAccessories encodes a
 * ConfigurableProduct as JSON and passes it under the "configurableProduct" key, and
 * accessoriesNavigationGraph registers the destination that declares that argument and shows
 * AccessoriesRoute with the caller's callbacks.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.navArgument
import androidx.navigation.compose.composable
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.ConfigurableProduct
import com.valsaro.feature.commerce.presentationmodule.accessories.AccessoriesRoute
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.ACCESSORIES
import com.valsaro.feature.commerce.presentationmodule.navigation.configurableProductType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

fun ConfigurableProduct.toNavArgs(): Map<String, String> = mapOf(encodeProductArg())

/**
 * The key must match the navArgument name declared in accessoriesNavigationGraph, or the
 * destination will not find the encoded product.
 */
fun ConfigurableProduct.encodeProductArg() = Pair(
    "configurableProduct",
    Json.encodeToString<ConfigurableProduct>(this)
)

/**
 * Adds accessories navigationGraph to the [NavGraphBuilder]
 */
fun NavGraphBuilder.accessoriesNavigationGraph(
    navigateUp: () -> Unit,
    navigateToCart: () -> Unit,
    navigateToReviewWebView: (String,String) -> Unit,
) {
    composable(
        route = ACCESSORIES.route(),
        arguments = listOf(
            navArgument("configurableProduct") {
                type = configurableProductType
                // Because the argument is non-nullable, every navigation to this route must supply
                // the encoded product.
                nullable = false
            }
        ),
    ) {
        AccessoriesRoute(
            navigateUp = navigateUp,
            navigateForward = navigateToCart,
            navigateToReviewWebView = navigateToReviewWebView,
            analyticsEvent = {  },
            )
    }
}


/**
 * If no product is passed, a default-constructed ConfigurableProduct is encoded and sent as the
 * argument.
 */
fun NavController.navigateToAccessories(
    configurableProduct: ConfigurableProduct = ConfigurableProduct(),
    navOptions: NavOptions? = null,
) {
    this.navigate(route = ACCESSORIES.withArgs(configurableProduct.toNavArgs()), navOptions)
}
