/*
 * A do-nothing callback that ignores the string it receives.
 */
package com.valsaro.feature.commerce.presentationmodule.protectionplan

internal object ProtectionPlanScreenPreviewScreenClosure2 : Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
