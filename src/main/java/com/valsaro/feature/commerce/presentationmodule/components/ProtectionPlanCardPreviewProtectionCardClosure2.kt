/*
 * Accepts a nullable string, including null, and ignores it.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object ProtectionPlanCardPreviewProtectionCardClosure2 : (String?) -> Unit {
    override fun invoke(value: String?) {
    }
}
