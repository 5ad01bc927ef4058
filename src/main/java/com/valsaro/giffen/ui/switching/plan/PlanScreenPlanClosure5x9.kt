/*
 * Composable body for an animated visibility block that places the line-removal view inside an
 * enclosing constraint layout. It positions the view with PlanRemoveLineConstraints. The view also
 * receives the top bar setter and the view model's remove-line state. Two callbacks send hide and
 * delete events back to the view model.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState

internal class PlanScreenPlanClosure5x9(
    private val constraintLayoutScope: ConstraintLayoutScope,
    private val lineRemoveView: ConstrainedLayoutReference,
    private val setTopBar: (GiffenTopBarState) -> Unit,
    private val planViewModel: PlanViewModel,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        val modifier = with(constraintLayoutScope) { Modifier.constrainAs(lineRemoveView, PlanRemoveLineConstraints) }
        val topBarSetter = setTopBar
        // When aemContent is null, null is passed as the delete-line content.
        val aemContent = planViewModel.planState.aemContent
        PlanRemoveLineView(modifier, topBarSetter, aemContent?.deleteLine, planViewModel.removeLineState, PlanRemoveLineHideAction(planViewModel), PlanDeleteLineAction(planViewModel))
    }
}
