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
 * Offset +width moves it rightward, for example to 1080 on a 1080-pixel screen, and the result is
 * never null.
 */
internal val InstructionNestedGraphInstructionClosure9:
        AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = {
    slideOutHorizontally(targetOffsetX = InstructionSlideOffset9) + fadeOut()
}
