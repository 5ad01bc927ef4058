/*
 * Builds the app's root screen. It remembers navigation, top-bar and help-sheet state, turns on
 * edge-to-edge drawing once, and asks the view model to check for a forced update on each resume.
 * It then renders a Scaffold inside a theme picked from the view state's redesign flag. The same
 * help-open flag and sheet state are handed to the Scaffold slot builders. The two help-sheet
 * composables choose one of three help contents from the current flow, and they differ only in the
 * network passport branch.
 */
package com.valsaro.giffen.ui

import android.content.Context
import android.view.Window
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.compose.rememberNavController
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.appcomponent.ProspectModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.networkpassport.help.NetworkPassportHelpBS
import com.valsaro.giffen.ui.networkpassport.help.NetworkScorecardHelpBS
import com.valsaro.giffen.ui.networkpassredesign.help.NetworkPassportHelpBSRedesign
import com.valsaro.giffen.ui.switching.help.SwitchNeedHelpBottomSheet
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import org.koin.core.annotation.KoinInternalApi

/**
 * Composes nothing until the view state's redesign flag is known. After that, the flag decides the
 * theme, and it is also passed to both Scaffold slot builders.
 */
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalMaterial3Api
@ExperimentalComposeUiApi
@KoinInternalApi
@Composable
fun GiffenApp(
    context: Context,
    giffenAppViewModel: GiffenAppViewModel,
    window: Window,
    finishActivity: () -> Unit) {

    val navController = rememberNavController()
    // Starts as a default top-bar state and is kept across recompositions. The same state object
    // is passed to both slots.
    val topBarState = remember { mutableStateOf(GiffenTopBarState()) }
    // Starts as null, meaning no temporary top-bar state is set. Only the content slot receives
    // it.
    val tempTopBarState = remember { mutableStateOf<GiffenTopBarState?>(null) }
    val coroutineScope = rememberCoroutineScope()
    // Starts as false, meaning the help sheet is hidden. Both slots receive the same state object,
    // so a change made in one is seen in the other.
    val helpBottomSheetOpen = remember { mutableStateOf(false) }

    // Skipping the partial state means the sheet moves only between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // The Unit key runs this once per entry into composition rather than on every recomposition.
    // Passing false lets content draw behind the system bars, so insets must come from padding
    // such as the Scaffold's inner padding.
    LaunchedEffect(Unit) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    val lifecycleState =
        LocalLifecycleOwner.current.lifecycle.observeAsState()

    // Keyed on the latest event value, so the effect restarts whenever the event changes. Only
    // ON_RESUME triggers the check. For example, the sequence ON_PAUSE then ON_RESUME restarts the
    // effect twice but calls checkNeedForceUpdate once.
    LaunchedEffect(lifecycleState.value) {
        if (lifecycleState.value == Lifecycle.Event.ON_RESUME) {
            giffenAppViewModel.checkNeedForceUpdate()
        }
    }

    // While enableNPRedesign is null, let is skipped and the whole screen stays empty. Once it
    // becomes true or false, the matching theme wraps the Scaffold.
    giffenAppViewModel.appViewState.enableNPRedesign?.let { enableRedesignTheme ->
        GiffenTheme(
            useRedesignTheme = enableRedesignTheme
        ) {
            // slot1 is the inner padding the Scaffold supplies to its content.
            Scaffold(
                topBar = { GiffenAppGiffenAppClosure3x1x1(
                    navController,
                    finishActivity,
                    giffenAppViewModel,
                    enableRedesignTheme,
                    topBarState,
                    coroutineScope,
                    helpBottomSheetOpen
                )() },
                content = { slot1 -> GiffenAppGiffenAppClosure3x1x2(
                    enableRedesignTheme,
                    sheetState,
                    helpBottomSheetOpen,
                    giffenAppViewModel,
                    topBarState,
                    finishActivity,
                    navController,
                    tempTopBarState
                )(slot1) }
            )
        }
    }
}

@Composable
fun GiffenTheme(
    useRedesignTheme: Boolean,
    content: @Composable() () -> Unit
) {
    // When true, the redesign theme wraps the content; when false, GiffenTmoTheme does.
    if (useRedesignTheme) {
        TMOThemeMagenta(false, content)
    } else {
        GiffenTmoTheme(content = content)
    }
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun GiffenHelpBottomSheet(
    isOpen: Boolean,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    giffenAppViewModel: GiffenAppViewModel,
    innerPadding: PaddingValues,
) {
    // When isOpen is false, the sheet is left out of composition entirely. onDismiss only reports
    // the request, so the caller must reset the flag to close the sheet.
    if (isOpen) {
        ProspectModalBottomSheet(
            onDismissRequest = onDismiss, sheetState = sheetState,
        )
        {
            // The order of the checks matters. If a flow satisfied both the passport and the
            // scorecard checks, the passport help would be shown.
            if (CardProspectProgress.onNetworkPassportFlow(giffenAppViewModel.appViewState.currentGiffenFlow)) {
                NetworkPassportHelpBS(
                    modifier =
                    Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                    giffenAppViewModel.appViewState.networkPassHelpInfo
                )
            } else if (CardProspectProgress.onNetworkScorecard(giffenAppViewModel.appViewState.currentGiffenFlow)) {
                NetworkScorecardHelpBS(
                    modifier =
                    Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                    giffenAppViewModel.appViewState.networkPassScorecardHelpInfo
                )
            } else {
                // Used for every flow that matches neither network check.
                SwitchNeedHelpBottomSheet(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                    giffenAppViewModel.appViewState.switchingHelpAEMContent
                )
            }
        }
    }
}

/**
 * Mirrors GiffenHelpBottomSheet except in the passport branch. Any change to the branch order or
 * the padding should be made in both functions.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun GiffenHelpBottomSheetRedesign(
    isOpen: Boolean,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    giffenAppViewModel: GiffenAppViewModel,
    innerPadding: PaddingValues
) {
    if (isOpen) {
        ProspectModalBottomSheet(
            onDismissRequest = onDismiss, sheetState = sheetState,
        )
        {
            if (CardProspectProgress.onNetworkPassportFlow(giffenAppViewModel.appViewState.currentGiffenFlow)) {
                NetworkPassportHelpBSRedesign(
                    modifier =
                    Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                    giffenAppViewModel.appViewState.networkPassHelpInfo
                )
            } else if (CardProspectProgress.onNetworkScorecard(giffenAppViewModel.appViewState.currentGiffenFlow)) {
                // Scorecard help uses the same composable in both variants.
                NetworkScorecardHelpBS(
                    modifier =
                    Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                    giffenAppViewModel.appViewState.networkPassScorecardHelpInfo
                )
            } else {
                SwitchNeedHelpBottomSheet(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                    giffenAppViewModel.appViewState.switchingHelpAEMContent
                )
            }
        }
    }
}
