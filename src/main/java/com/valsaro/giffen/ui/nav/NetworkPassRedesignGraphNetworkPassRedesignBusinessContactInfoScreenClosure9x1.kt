/*
 * Adapts a NavController into a no-argument function that opens the business contact info screen
 * each time it is invoked.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavController

class NetworkPassRedesignGraphNetworkPassRedesignBusinessContactInfoScreenClosure9x1(private val navController: NavController) : (() -> Unit) {
  override fun invoke() {
    navController.navigateToBusinessContactInfoScreen()
  }
}
