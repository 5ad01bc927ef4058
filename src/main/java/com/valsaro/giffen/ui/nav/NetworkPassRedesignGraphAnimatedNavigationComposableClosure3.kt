/*
 * Mirrors the first enter closure from the other side: content starts one full width to the left,
 * through BackEnterOffset, and slides in while fading in, with + running both effects at once.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassRedesignGraphAnimatedNavigationComposableClosure3 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override operator fun invoke(composable: AnimatedContentTransitionScope<NavBackStackEntry>) =
        slideInHorizontally(initialOffsetX = BackEnterOffset) + fadeIn()
}
