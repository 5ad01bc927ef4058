/*
 * Turns a NavController into a no-argument callback that navigates to the available-confirm
 * destination each time it is called.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavController

class NetworkPassRedesignGraphNetworkPassRedesignNavigateToAvailableConfirmScreenClosure6x1(
  private val navController: NavController
) : (() -> Unit) {
  override fun invoke() {
      navController.navigateToAvailableConfirm()
  }
}
