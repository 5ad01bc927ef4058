/*
 * A callback that takes a ProtectionPlanUI, ignores it and returns at once.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import com.valsaro.feature.commerce.presentationmodule.protectionplan.ProtectionPlanUI

internal object ProtectionPlanCardPreviewProtectionCardClosure : (ProtectionPlanUI) -> Unit {
    override fun invoke(protectionPlan: ProtectionPlanUI) {
    }
}
