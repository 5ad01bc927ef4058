/*
 * Captures host callbacks, the nav controller, a modifier, SwitchingActions and
 * InstructionActions. When called with a NavGraphBuilder, it passes them to switching on that
 * builder. No state is kept beyond these constructor values.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState

internal class HomeNavGraphHomeNavGraphClosure2x8(
    private val setTopBar: (GiffenTopBarState) -> Unit,
    private val onLoading: (Boolean) -> Unit,
    private val onFullScreenError: (FullScreenErrorState?) -> Unit,
    private val switchingActions: SwitchingActions,
    private val instructionActions: InstructionActions,
    private val finishActivity: () -> Unit,
    private val navController: NavHostController,
    private val modifier: Modifier,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Arguments are positional, in constructor order. InstructionActions is passed alongside
        // SwitchingActions, so the switching graph receives the instruction callbacks as well.
        navGraphBuilder.switching(
            setTopBar,
            onLoading,
            onFullScreenError,
            switchingActions,
            instructionActions,
            finishActivity,
            navController,
            modifier
        )
    }

}
