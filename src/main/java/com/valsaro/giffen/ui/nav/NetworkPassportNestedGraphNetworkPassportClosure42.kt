/*
 * Configures a navigation argument as a Boolean, so its value is parsed with NavType.BoolType.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NetworkPassportNestedGraphNetworkPassportClosure42 : Function1<NavArgumentBuilder, Unit> {

    override fun invoke(it: NavArgumentBuilder) {
        it.type = NavType.BoolType
    }
}
