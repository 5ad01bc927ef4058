/*
 * Builds an enter transition that slides the incoming destination in horizontally and fades it in,
 * with both running together.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * The offset lambda receives the full width, so a 1080-pixel container starts at -1080, which is
 * off the left edge.
 */
internal val SwitchingNestedGraphSwitchingClosure85: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { slideInHorizontally(initialOffsetX = SwitchingNestedGraphSwitchingClosure85x1) + fadeIn() }
