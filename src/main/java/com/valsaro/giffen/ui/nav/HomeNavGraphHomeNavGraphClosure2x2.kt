package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.snap
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

/**
 * Builds an exit transition that removes content at once: fadeOut with a snap spec jumps straight
 * to transparent with no animated frames, and the scope is ignored.
 */
internal object HomeNavGraphHomeNavGraphClosure2x2 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) = fadeOut(animationSpec = snap())
}
