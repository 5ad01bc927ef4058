/*
 * Configures a navigation argument so its value is parsed and stored as a Boolean.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object NetworkPassportNestedGraphNetworkPassportClosure53 : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(navArgument: NavArgumentBuilder): Unit {
    // The argument has no default set here.
    navArgument.type = NavType.BoolType
  }
}
