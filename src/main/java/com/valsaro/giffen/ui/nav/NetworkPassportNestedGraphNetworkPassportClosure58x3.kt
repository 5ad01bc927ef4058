/*
 * Moves the held navigation controller back one level when invoked.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController

internal class NetworkPassportNestedGraphNetworkPassportClosure58x3(
  private val `$navController`: NavHostController,
) : Function0<Unit> {
  override fun invoke(): Unit {
    // The Boolean result of navigateUp is discarded.
    `$navController`.navigateUp()
  }
}
