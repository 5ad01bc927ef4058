/*
 * Captures host callbacks, the nav controller, a modifier and three action holders. When called
 * with a NavGraphBuilder, it passes them to instruction on that builder. Unlike the other graph
 * closures, it has no finishActivity, and it passes both SwitchingActions and
 * NetworkPassportNavActions.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState

internal class HomeNavGraphHomeNavGraphClosure2x9(
    private val setTopBar: (GiffenTopBarState) -> Unit,
    private val onLoading: (Boolean) -> Unit,
    private val instructionActions: InstructionActions,
    private val switchingActions: SwitchingActions,
    private val networkPassportActions: NetworkPassportNavActions,
    private val onFullScreenError: (FullScreenErrorState?) -> Unit,
    private val navController: NavHostController,
    private val modifier: Modifier,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Arguments are positional. onFullScreenError comes after the three action holders here,
        // unlike its position in the sibling closures.
        navGraphBuilder.instruction(
            setTopBar,
            onLoading,
            instructionActions,
            switchingActions,
            networkPassportActions,
            onFullScreenError,
            navController,
            modifier
        )
    }

}
