/*
 * A do-nothing callback that takes a ProtectionPlanUI and ignores it.
 */
package com.valsaro.feature.commerce.presentationmodule.protectionplan

internal object ProtectionPlanScreenPreviewScreenClosure : Function1<ProtectionPlanUI, Unit> {
    override fun invoke(it: ProtectionPlanUI) {
    }
}
