/*
 * Builds an exit transition that slides the outgoing destination horizontally while it fades out.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * SlideOffsetNegated91 turns a width of 1080 into a target of -1080, so content leaves to the
 * left.
 */
internal val SwitchingNestedGraphSwitchingClosure91: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { slideOutHorizontally(targetOffsetX = SlideOffsetNegated91) + fadeOut() }
