/*
 * Holds composable content lambdas for commerce navigation destinations, each run in an
 * AnimatedContentScope with the NavBackStackEntry as argument, which every lambda here ignores.
 */
package com.valsaro.feature.commerce.presentationmodule.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.valsaro.feature.commerce.presentationmodule.cart.CartDataLayerDemoRoute
import com.valsaro.feature.commerce.presentationmodule.checkout.PurchaseCompleteRoute

// Destination content that renders nothing
internal val emptyDestinationContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {}

/**
 * Shows the purchase-complete screen without reading any back stack arguments.
 */
internal val purchaseCompleteDestinationContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    PurchaseCompleteRoute()
}

internal val cartDataLayerDemoDestinationContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    CartDataLayerDemoRoute()
}
