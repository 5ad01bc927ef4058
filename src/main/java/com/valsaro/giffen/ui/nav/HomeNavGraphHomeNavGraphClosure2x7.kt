/*
 * Captures host callbacks, the nav controller, a modifier and two action holders. When called with
 * a NavGraphBuilder, it hands them to networkPassport on that builder. Unlike the redesign
 * variant, it also passes setCurrentGiffenFlow and both NetworkPassportNavActions and
 * InstructionActions.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState

internal class HomeNavGraphHomeNavGraphClosure2x7(
    private val setTopBar: (GiffenTopBarState) -> Unit,
    private val onLoading: (Boolean) -> Unit,
    private val onFullScreenError: (FullScreenErrorState?) -> Unit,
    private val setCurrentGiffenFlow: (String) -> Unit,
    private val networkPassportActions: NetworkPassportNavActions,
    private val instructionActions: InstructionActions,
    private val finishActivity: () -> Unit,
    private val navController: NavHostController,
    private val modifier: Modifier,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // The order is positional and must match networkPassport's parameter list. Several values
        // are plain function types, so an order change can only be caught by type where those
        // types differ.
        navGraphBuilder.networkPassport(
            setTopBar,
            onLoading,
            onFullScreenError,
            setCurrentGiffenFlow,
            networkPassportActions,
            instructionActions,
            finishActivity,
            navController,
            modifier
        )
    }

}
