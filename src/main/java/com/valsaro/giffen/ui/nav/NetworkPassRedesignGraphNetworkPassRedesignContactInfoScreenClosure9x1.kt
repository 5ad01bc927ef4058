/*
 * Adapts a NavController into a no-argument function that opens the contact info screen each time
 * it is invoked.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavController

class NetworkPassRedesignGraphNetworkPassRedesignContactInfoScreenClosure9x1(private val navController: NavController) : (() -> Unit) {
  override fun invoke() {
    navController.navigateToContactInfoScreen()
  }
}
