/*
 * Holds the host's top bar, loading and error callbacks, the nav controller, finishActivity and a
 * modifier. When called with a NavGraphBuilder, it passes them to networkPassRedesign on that
 * builder.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState

internal class HomeNavGraphHomeNavGraphClosure2x6(
    private val setTopBar: (GiffenTopBarState) -> Unit,
    private val onLoading: (Boolean) -> Unit,
    private val onFullScreenError: (FullScreenErrorState?) -> Unit,
    private val navController: NavHostController,
    private val finishActivity: () -> Unit,
    private val modifier: Modifier,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Arguments are positional and follow the constructor order. Nothing changes between
        // calls, so each call passes the same values.
        navGraphBuilder.networkPassRedesign(
            setTopBar,
            onLoading,
            onFullScreenError,
            navController,
            finishActivity,
            modifier
        )
    }

}
