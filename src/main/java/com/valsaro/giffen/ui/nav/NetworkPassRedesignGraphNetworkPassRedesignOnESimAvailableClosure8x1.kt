/*
 * Turns a NavController into a no-argument callback that, despite its eSIM naming, calls
 * navigateToTypeOfCustomer when invoked.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavController

class NetworkPassRedesignGraphNetworkPassRedesignOnESimAvailableClosure8x1(
  private val navController: NavController
) : (() -> Unit) {
  override fun invoke() {
    navController.navigateToTypeOfCustomer()
  }
}
