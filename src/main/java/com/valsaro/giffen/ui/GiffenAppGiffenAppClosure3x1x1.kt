/*
 * Draws the main top app bar as a composable function object built from captured values. Each
 * composition passes MainTopAppBar the navigation controller, the finish callback,
 * CardProspectProgress.onSwitchingFlow's result for the view model's current flow, the current top
 * bar state and the redesign flag. Its help item sets the shared help-sheet flag to true from a
 * coroutine in the captured scope.
 */
package com.valsaro.giffen.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.appcomponent.HelpMenuItem
import com.valsaro.giffen.ui.appcomponent.MainTopAppBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GiffenAppGiffenAppClosure3x1x1(
    private val navController: NavHostController,
    private val finishActivity: () -> Unit,
    private val giffenAppViewModel: GiffenAppViewModel,
    private val enableNPRedesign: Boolean,
    private val topBarState: MutableState<GiffenTopBarState>,
    private val scope: CoroutineScope,
    private val helpBottomSheetOpen: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading topBarState.value during composition subscribes this bar, so later writes to
        // that state recompose it.
        MainTopAppBar(
            navController,
            finishActivity,
            CardProspectProgress.onSwitchingFlow(
                this
                    .giffenAppViewModel
                    .appViewState
                    .currentGiffenFlow
            ),
            topBarState.value,
            HelpMenuItem {
                // Opens the help bottom sheet from the top bar's help action
                scope.launch {
                    helpBottomSheetOpen.value = true
                }
            },
            enableNPRedesign
        )
    }
}
