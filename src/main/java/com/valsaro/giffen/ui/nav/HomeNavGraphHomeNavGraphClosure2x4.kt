package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.snap
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

/**
 * Builds an exit transition that hides content at once: fadeOut with a snap spec skips the
 * animation and goes straight to transparent, and the scope is ignored.
 */
internal object HomeNavGraphHomeNavGraphClosure2x4 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(
        p1: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) = fadeOut(animationSpec = snap())
}
