/*
 * Captures the inputs for the instruction part of a navigation graph. When invoked with a
 * NavGraphBuilder, it hands all of them unchanged to the builder's instruction extension. Nothing
 * is computed here: construction fixes the values and invocation only forwards them.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState

import kotlin.Unit

internal class HomeNavGraphHomeNavGraphClosure2x10(
    private val setTopBar: (GiffenTopBarState) -> Unit,
    private val onLoading: (Boolean) -> Unit,
    private val instructionActions: InstructionActions,
    private val switchingActions: SwitchingActions,
    private val networkPassportActions: NetworkPassportNavActions,
    private val onFullScreenError: (terminalState: FullScreenErrorState?) -> Unit,
    private val navController: NavHostController,
    private val modifier: Modifier,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Each captured value goes to the parameter of the same name, so renaming a parameter of
        // instruction breaks this call at compile time.
        navGraphBuilder.instruction(
            setTopBar = setTopBar,
            onLoading = onLoading,
            instructionActions = instructionActions,
            switchingActions = switchingActions,
            networkPassportActions = networkPassportActions,
            onFullScreenError = onFullScreenError,
            navController = navController,
            modifier = modifier,
        )
    }
}
