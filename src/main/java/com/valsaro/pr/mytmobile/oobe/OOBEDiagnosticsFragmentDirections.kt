/*
 * Supplies the navigation action from the diagnostics screen to the IBA screen as NavDirections.
 */
package com.valsaro.pr.mytmobile.oobe

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.R

@StabilityInferred(parameters = 1)
class OOBEDiagnosticsFragmentDirections private constructor() {
    companion object {
      /**
       * Returns a fresh action-only direction on each call, carrying no arguments or bundle.
       */
      fun actionOOBEDiagnosticsFragmentToOOBEIBAFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_OOBEDiagnosticsFragment_to_OOBEIBAFragment)
    }
}
