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
 * The plus runs both at once, and the slide's start offset comes from
 * InstructionNestedGraphInstructionClosure31x1.
 */
internal val InstructionNestedGraphInstructionClosure31:
        AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = {
    slideInHorizontally(initialOffsetX = InstructionNestedGraphInstructionClosure31x1) + fadeIn()
}
