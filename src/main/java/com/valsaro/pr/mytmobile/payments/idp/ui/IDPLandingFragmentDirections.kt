/*
 * Builds the navigation actions that leave the landing page; each factory wraps a fixed action id.
 * Only the web-content action carries an argument, a boolean packed into a bundle under its own
 * key.
 */
package com.valsaro.pr.mytmobile.payments.idp.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.R

class IDPLandingFragmentDirections private constructor() {
  companion object {
    /**
     * The flag defaults to false, and it is wrapped in the private data class so that it reaches
     * the destination as an argument.
     */
    fun actionIDPWebContentFragment(closeIdpOnBackPressed: Boolean = false): NavDirections =
        IDPLandingFragmentDirections.ActionIDPWebContentFragment(closeIdpOnBackPressed)

    fun actionIDPSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionIDPSuccessFragment)

    fun actionIDPNotAvailableFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionIDPNotAvailableFragment)

    fun actionIDPErrorFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionIDPErrorFragment)

    fun actionIDPMorePassesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionIDPMorePassesFragment)

    fun actionIDPTermsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionIDPTermsFragment)
  }

  private data class ActionIDPWebContentFragment(
    val closeIdpOnBackPressed: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.actionIDPWebContentFragment

    /**
     * A new Bundle is built on each read, so changes made to a returned bundle do not carry over.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is a literal string and must match the argument name that the destination reads.
        result.putBoolean("closeIdpOnBackPressed", this.closeIdpOnBackPressed)
        return result
      }
  }
}
