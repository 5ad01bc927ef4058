/*
 * Captures the inputs for the secondary line part of a navigation graph and forwards them to the
 * secondaryline extension when invoked with a NavGraphBuilder. It carries no controller, switching
 * actions or network passport actions. Instead it takes an order number and an invitation code,
 * and both may be null.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder

import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState

import kotlin.Unit

internal class HomeNavGraphHomeNavGraphClosure2x11(
    private val setTopBar: (GiffenTopBarState) -> Unit,
    private val onLoading: (Boolean) -> Unit,
    private val instructionActions: InstructionActions,
    private val secondaryLineActions: SecondaryLineActions,
    private val onFullScreenError: (terminalState: FullScreenErrorState?) -> Unit,
    private val modifier: Modifier,
    private val orderNumber: String?,
    private val invitationCode: String?,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // The nullable orderNumber and invitationCode pass through as given, because this class
        // never checks them or supplies defaults.
        navGraphBuilder.secondaryline(
            setTopBar = setTopBar,
            onLoading = onLoading,
            instructionActions = instructionActions,
            secondaryLineActions = secondaryLineActions,
            onFullScreenError = onFullScreenError,
            modifier = modifier,
            orderNumber = orderNumber,
            invitationCode = invitationCode,
        )
    }
}
