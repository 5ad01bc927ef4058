/*
 * Turns a NavController into a no-argument callback that navigates to the phone-locked destination
 * on every call.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavController

class NetworkPassRedesignGraphNetworkPassRedesignGoToPhoneLockedScreenClosure6x1(
  private val navController: NavController
) : (() -> Unit) {
  override fun invoke() {
    navController.navigateToPhoneLocked()
  }
}
