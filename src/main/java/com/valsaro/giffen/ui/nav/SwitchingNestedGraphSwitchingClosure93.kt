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
 * SlideOffsetIdentity93 keeps a width of 1080 as the target, so content leaves to the right.
 */
internal val SwitchingNestedGraphSwitchingClosure93: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { slideOutHorizontally(targetOffsetX = SlideOffsetIdentity93) + fadeOut() }
