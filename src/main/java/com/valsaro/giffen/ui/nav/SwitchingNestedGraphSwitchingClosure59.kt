/*
 * Enter transition that slides the arriving screen in from one full width to the left while fading
 * it in; at width 1080 it starts at x -1080.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure59 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? by {
    slideInHorizontally(
        initialOffsetX = { -it },
    ) + fadeIn()
}
