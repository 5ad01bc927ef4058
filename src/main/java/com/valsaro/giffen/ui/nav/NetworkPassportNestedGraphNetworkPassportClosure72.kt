/*
 * Supplies an exit transition in which the outgoing screen slides off to the right while fading
 * out, both effects joined with plus.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassportNestedGraphNetworkPassportClosure72 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * The target offset equals the full width, e.g. 1080, so content ends just beyond the right
     * edge.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        slideOutHorizontally(targetOffsetX = { offsetX: Int -> offsetX }).plus(fadeOut())
}
