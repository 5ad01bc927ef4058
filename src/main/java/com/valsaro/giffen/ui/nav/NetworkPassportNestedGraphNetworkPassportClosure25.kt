/*
 * Builds an exit animation where the screen slides away to the right and fades out at once.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassportNestedGraphNetworkPassportClosure25 : (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> @JvmSuppressWildcards ExitTransition? {
    override fun invoke(scope: @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>): @JvmSuppressWildcards ExitTransition? {
        // OffsetIdentity25 returns the width unchanged, so a 720-pixel screen ends at +720, just
        // past the right edge.
        return slideOutHorizontally(targetOffsetX = OffsetIdentity25) + fadeOut()
    }
}
