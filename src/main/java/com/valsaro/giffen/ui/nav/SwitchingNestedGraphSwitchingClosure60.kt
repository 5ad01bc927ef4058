/*
 * Exit transition that slides the leaving screen out to the right by its full width while fading
 * it out; at width 1080 it ends at x 1080.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure60 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? by {
    slideOutHorizontally(
        targetOffsetX = { it },
    ) + fadeOut()
}
