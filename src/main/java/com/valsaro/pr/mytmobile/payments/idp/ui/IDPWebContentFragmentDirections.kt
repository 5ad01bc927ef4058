/*
 * Builds the NavDirections for R.id.actionIDPWebContentFragment and stores the flag under the key
 * that IDPWebContentFragmentArgs reads.
 */
package com.valsaro.pr.mytmobile.payments.idp.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.R

public class IDPWebContentFragmentDirections private constructor() {
  private data class ActionIDPWebContentFragment(
    public val closeIdpOnBackPressed: Boolean,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.actionIDPWebContentFragment

    /**
     * A new Bundle is built on every read, so callers never share one.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("closeIdpOnBackPressed", this.closeIdpOnBackPressed)
        return result
      }
  }

  public companion object {
    public fun actionIDPWebContentFragment(closeIdpOnBackPressed: Boolean = false): NavDirections =
        ActionIDPWebContentFragment(closeIdpOnBackPressed)
  }
}
