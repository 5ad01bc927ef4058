/*
 * Builds an exit animation that slides the screen off to the right while it fades out.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassportNestedGraphNetworkPassportClosure20 : (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> @JvmSuppressWildcards ExitTransition? {
    override fun invoke(scope: @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>): @JvmSuppressWildcards ExitTransition? {
        // OffsetIdentity20 keeps the width as it is, so a 1080-pixel screen ends 1080 pixels
        // right, fully past the edge.
        return slideOutHorizontally(targetOffsetX = OffsetIdentity20) + fadeOut()
    }
}
