/*
 * Builds an enter animation where the screen slides in from the right edge and fades in at once.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassportNestedGraphNetworkPassportClosure22 : (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> @JvmSuppressWildcards EnterTransition? {
    override fun invoke(scope: @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>): @JvmSuppressWildcards EnterTransition? {
        // OffsetIdentity22 passes the width through, so at 720 pixels wide the content starts at
        // +720 and slides to 0.
        return slideInHorizontally(initialOffsetX = OffsetIdentity22) + fadeIn()
    }
}
