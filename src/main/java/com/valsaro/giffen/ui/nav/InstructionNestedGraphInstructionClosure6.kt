/*
 * Enter transition that slides the incoming destination in horizontally while fading it in.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Start offset +width makes it enter from the right, for example from 1080 on a 1080-pixel screen.
 */
internal val InstructionNestedGraphInstructionClosure6:
        AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = {
    slideInHorizontally(initialOffsetX = InstructionSlideOffset6) + fadeIn()
}
