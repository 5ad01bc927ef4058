/*
 * Draws one app screen from the scaffold's inner padding. The padded Box holds the navigation
 * graph, then the loading overlay, then the error overlay; later children of a Box are drawn over
 * earlier ones, so an error covers the loading view. The top bar is shared through two
 * MutableStates: topBarState is the current bar, and tempTopBarState keeps the bar saved before an
 * error appeared. When the error clears while a saved bar is still held, a launched effect runs
 * with both states. After the Box, the enableNPRedesign flag picks one of two help bottom sheets.
 */
package com.valsaro.giffen.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.valsaro.core.ui.FullScreenLoadingView
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.nav.HomeNavGraph
import com.valsaro.giffen.ui.switching.error.FullScreenErrorView

/**
 * Scaffold content: the navigation graph with its loading and error overlays,
 * followed by the help bottom sheet.
 */
class GiffenAppGiffenAppClosure3x1x2(
    private val enableNPRedesign: Boolean,
    private val helpBottomSheetState: SheetState,
    private val helpBottomSheetOpen: MutableState<Boolean>,
    private val giffenAppViewModel: GiffenAppViewModel,
    private val topBarState: MutableState<GiffenTopBarState>,
    private val finishActivity: () -> Unit,
    private val navController: NavHostController,
    private val tempTopBarState: MutableState<GiffenTopBarState?>,
) : @Composable (PaddingValues) -> Unit {

        @Composable
        override fun invoke(innerPadding: PaddingValues) {
            // Only the Box gets the inner padding; the bottom sheets below are outside it and get
            // zero padding.
            Box(modifier = Modifier.padding(innerPadding)) {
                HomeNavGraph(
                    modifier = Modifier.fillMaxSize(),
                    setTopBar = remember(topBarState) {
                        // Keyed on topBarState, so the same callback instance is reused across
                        // recompositions. A new one is made only if a different state object is
                        // passed in.
                        GiffenAppGiffenAppClosure3x1x2x1x5x1(topBarState)
                    },
                    GiffenAppGiffenAppClosure3x1x2x1x1(giffenAppViewModel),
                    GiffenAppGiffenAppClosure3x1x2x1x3(giffenAppViewModel),
                    GiffenAppGiffenAppClosure3x1x2x1x2(giffenAppViewModel),
                    finishActivity = finishActivity,
                    navController = navController,
                    currentGiffenFlow = giffenAppViewModel.appViewState.currentGiffenFlow,
                    orderNumber = giffenAppViewModel.orderNumber,
                    invitationCode = giffenAppViewModel.invitationCode,
                    redesignEnabled = enableNPRedesign,
                    setHelpAEMContent = GiffenAppGiffenAppClosure3x1x2x1x4(giffenAppViewModel)
                )
                // This reads view-model state during composition, so the overlay appears or
                // disappears when the flag changes.
                if (giffenAppViewModel.appViewState.onLoadingState) {
                    FullScreenLoadingView()
                }
                if (giffenAppViewModel.appViewState.fullScreenErrorState.onShow) {
                    // Remember the top bar shown before the error so it can be restored afterwards
                    if (tempTopBarState.value == null)
                        // The null check means only the first error frame saves the bar. For
                        // example, with bar A shown, an error sets temp to A. If the error view
                        // then sets bar E, later recompositions keep temp at A.
                        tempTopBarState.value = topBarState.value
                    FullScreenErrorView(
                        fullScreenErrorState = giffenAppViewModel.appViewState.fullScreenErrorState,
                        navController = navController,
                        setTopBarState = remember(topBarState) {
                            GiffenAppGiffenAppClosure3x1x2x1x6x1(topBarState)
                        },
                        appVersion = GiffenAppGiffenAppClosure3x1x2x1x7(giffenAppViewModel),
                        enableNewIDUWidget = enableNPRedesign
                    )
                } else if (tempTopBarState.value != null) {

                    // Keyed on Unit, so the effect starts once when this branch enters
                    // composition. Recomposition does not restart it while the branch stays. It is
                    // cancelled when the branch leaves.
                    LaunchedEffect(
                        Unit,
                        remember(topBarState, tempTopBarState) {
                            GiffenAppGiffenAppClosure3x1x2x1x8x1(tempTopBarState, topBarState)
                        }
                    )
                }
            }

            // Both branches pass the same arguments. Reading helpBottomSheetOpen.value here makes
            // this content recompose whenever the open flag changes.
            if (enableNPRedesign) {
                GiffenHelpBottomSheetRedesign(
                    isOpen = helpBottomSheetOpen.value,
                    sheetState = helpBottomSheetState,
                    onDismiss = remember(helpBottomSheetOpen) {
                        // Keyed on helpBottomSheetOpen, so the dismiss callback stays the same
                        // across recompositions.
                        GiffenAppGiffenAppClosure3x1x2x2x1(helpBottomSheetOpen)
                    },
                    giffenAppViewModel,
                    innerPadding = PaddingValues(0.dp, 0.dp)
                )
            } else {
                // This is the sheet used when the flag is off. It gets the same
                // remembered-callback treatment as the redesigned sheet.
                GiffenHelpBottomSheet(
                    isOpen = helpBottomSheetOpen.value,
                    sheetState = helpBottomSheetState,
                    onDismiss = remember(helpBottomSheetOpen) {
                        GiffenAppGiffenAppClosure3x1x2x3x1(helpBottomSheetOpen)
                    },
                    giffenAppViewModel,
                    innerPadding = PaddingValues(0.dp, 0.dp)
                )
            }

        }

}
