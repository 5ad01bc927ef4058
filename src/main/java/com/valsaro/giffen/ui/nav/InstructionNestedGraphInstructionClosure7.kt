/*
 * Exit transition that slides the leaving destination out horizontally while fading it.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Offset -width moves it leftward, for example to -1080 on a 1080-pixel screen, and the result is
 * never null.
 */
internal val InstructionNestedGraphInstructionClosure7:
        AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = {
    slideOutHorizontally(targetOffsetX = InstructionSlideOffset7) + fadeOut()
}
