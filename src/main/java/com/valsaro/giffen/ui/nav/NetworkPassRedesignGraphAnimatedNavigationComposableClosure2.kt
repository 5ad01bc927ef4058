/*
 * Builds an exit transition where content slides to minus its full width, through BackExitOffset,
 * so it leaves on the left while fading out; the + operator runs both effects together.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassRedesignGraphAnimatedNavigationComposableClosure2 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override operator fun invoke(composable: AnimatedContentTransitionScope<NavBackStackEntry>) =
        slideOutHorizontally(targetOffsetX = BackExitOffset) + fadeOut()
}
