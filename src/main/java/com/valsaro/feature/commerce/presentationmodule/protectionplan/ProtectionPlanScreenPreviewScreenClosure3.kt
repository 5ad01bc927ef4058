/*
 * A no-op string callback that ignores its argument and returns Unit.
 */
package com.valsaro.feature.commerce.presentationmodule.protectionplan

internal object ProtectionPlanScreenPreviewScreenClosure3 : Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
