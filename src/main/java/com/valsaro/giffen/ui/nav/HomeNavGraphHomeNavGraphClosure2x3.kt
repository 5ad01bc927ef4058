package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.snap
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

/**
 * Builds an enter transition that shows content at once: fadeIn with a snap spec jumps straight to
 * opaque with no animated frames, and the scope is ignored.
 */
internal object HomeNavGraphHomeNavGraphClosure2x3 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(
        p1: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) = fadeIn(animationSpec = snap())
}
