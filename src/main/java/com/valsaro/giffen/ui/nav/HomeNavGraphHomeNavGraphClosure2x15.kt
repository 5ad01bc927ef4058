/*
 * Builds an exit transition that slides content out past the right edge while it fades out. Plus
 * combines the two so they run together, and the scope argument is not consulted.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object HomeNavGraphHomeNavGraphClosure2x15 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {

    override fun invoke(
        p1: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) = slideOutHorizontally(targetOffsetX = ExitSlideToRightLambda) + fadeOut()
}
