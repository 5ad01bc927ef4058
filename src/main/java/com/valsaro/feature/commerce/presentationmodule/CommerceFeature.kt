/*
 * Hosts the commerce feature and picks which of its two navigation flows to show. CommerceFeature
 * collects the start state from its view model, then shows a spinner, a flow and an error screen,
 * each under its own check, so more than one can be drawn at once inside the Surface. When the
 * state allows starting, VIP launches go to VIPComponent, whose graph opens on status details.
 * Every other launch mode goes to CommerceComponent, whose start route depends on the mode. Each
 * component remembers its own nav controller, so the two flows keep separate back stacks.
 */
package com.valsaro.feature.commerce.presentationmodule

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.navigation.VIPDestinationRoutes
import com.valsaro.feature.commerce.presentationmodule.navigation.commerceNavigationGraph
import com.valsaro.feature.commerce.presentationmodule.navigation.vipNavigationGraph
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The view model comes from Koin with sessionId as its parameter, and a null id becomes an empty
 * string. filterBrand reaches only the non-VIP flow, where it is passed as filterBrands.
 */
@Composable
public fun CommerceFeature(
    productFamilyName: String,
    promoId: String,
    launchMode: CommerceLaunchMode,
    sessionId: String?,
    onNavigateBack: () -> Unit,
    featureViewModel: CommerceFeatureViewModel = koinViewModel(
        parameters = {
            parametersOf(sessionId.orEmpty())
        },
    ),
    filterBrand: String,
) {
    val startUiState by featureViewModel.state.collectAsStateWithLifecycle()
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = TMOTheme.colors.fill.backgroundSecondary,
    ) {
        // These three checks are independent, so a state that is loading and has an error shows
        // both the spinner and the error screen.
        if (startUiState.isLoading) {
            LoadingSpinner(
                modifier = Modifier
                    .testTag("loadingSpinner")
                    .clearAndSetSemantics {
                        contentDescription = "Loading"
                    },
            )
        }
        if (startUiState.canStart) {
            when (launchMode) {
                CommerceLaunchMode.VIP -> {
                    VIPComponent(productFamilyName)
                }

                else -> CommerceComponent(
                    productFamilyName,
                    promoId,
                    launchMode,
                    filterBrand,
                )
            }
        }
        val error = startUiState.error
        if (error != null) {
            ErrorScreen(
                {
                    // The error is kept in a local val, so its userAction can still run after the
                    // view model's error is reset on the line above.
                    featureViewModel.resetErrorInfo()
                    error.userAction.invoke()
                },
                onNavigateBack,
                error,
            )
        }
    }
}

@Composable
public fun VIPComponent(productFamilyName: String) {
    // rememberNavController keeps the same controller across recompositions, so the back stack
    // survives redraws.
    val vipNavController = rememberNavController()
    NavHost(
        navController = vipNavController,
        startDestination = VIPDestinationRoutes.STATUS_DETAILS.route(),
    ) {
        // The flow type is a fixed literal: the feature is given none.
        vipNavigationGraph(
            navController = vipNavController,
            productFamilyName = productFamilyName,
            flowType = "flowType",
        )
    }
}

@Composable
public fun CommerceComponent(
    productFamilyName: String,
    promoId: String,
    launchMode: CommerceLaunchMode,
    filterBrands: String,
) {
    val commerceNavController = rememberNavController()
    NavHost(
        navController = commerceNavController,
        startDestination = when (launchMode) {
            // For example, PLP starts at PRODUCT_LIST, and any mode not listed falls to
            // PRODUCT_DETAILS. When called from CommerceFeature, VIP never reaches this branch.
            CommerceLaunchMode.AAL -> CommerceDestinationRoutes.IMEI_VALIDATION
            CommerceLaunchMode.PLP -> CommerceDestinationRoutes.PRODUCT_LIST
            CommerceLaunchMode.SHOP -> CommerceDestinationRoutes.LANDING_ROUTE
            else -> CommerceDestinationRoutes.PRODUCT_DETAILS
        }.route(),
    ) {
        // The launch mode is passed on as well, so the graph still receives the mode that picked
        // its start route.
        commerceNavigationGraph(
            navController = commerceNavController,
            productFamilyName = productFamilyName,
            promoId = promoId,
            launchMode = launchMode,
            filterBrands = filterBrands,
        )
    }
}
