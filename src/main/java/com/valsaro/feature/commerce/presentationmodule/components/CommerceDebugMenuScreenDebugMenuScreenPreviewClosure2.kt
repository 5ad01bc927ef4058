/*
 * Singleton handler accepting a ProtectionPlanOption; invoke ignores the option and returns
 * without any effect.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProtectionPlanOption

internal object CommerceDebugMenuScreenDebugMenuScreenPreviewClosure2 : (ProtectionPlanOption) -> Unit {
  override fun invoke(it: ProtectionPlanOption) {
  }
}
