/*
 * Builds an enter transition where content starts one full width to the right, through
 * ForwardEnterOffset, and slides in while fading in; the + operator joins both effects so they run
 * together, and each invoke builds a new transition.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassRedesignGraphAnimatedNavigationComposableClosure : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override operator fun invoke(composable: AnimatedContentTransitionScope<NavBackStackEntry>) =
        slideInHorizontally(initialOffsetX = ForwardEnterOffset) + fadeIn()
}
