/*
 * Configures a navigation argument so that it is stored and parsed as a Boolean.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object SwitchingNestedGraphSwitchingClosure67 : (NavArgumentBuilder) -> Unit {

    override fun invoke(argument: NavArgumentBuilder) {
        // BoolType reads the route value as true or false.
        argument.type = NavType.BoolType
    }
}
