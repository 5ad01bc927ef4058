/*
 * Declares a navigation argument as a string and sets only its type, so nullability and the
 * default stay as the builder has them.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object SwitchingNestedGraphSwitchingClosure84 : (NavArgumentBuilder) -> Unit {
    override operator fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}
