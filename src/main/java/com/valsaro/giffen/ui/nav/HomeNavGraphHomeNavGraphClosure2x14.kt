/*
 * Builds an enter transition that slides content in from the left edge while it fades in. Plus
 * combines the two so they run together, and the scope argument is not consulted.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object HomeNavGraphHomeNavGraphClosure2x14 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {

    override fun invoke(
        p1: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) = slideInHorizontally(initialOffsetX = EnterSlideFromLeftLambda) + fadeIn()
}
