/*
 * Packs two callbacks into a function object whose invoke always dismisses first and then
 * navigates forward.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

internal class EipScreenBottomSheetEipScreenContentsClosure1x7x1x1(
    private val onDismissRequest: () -> Unit,
    private val navigateForward: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismissRequest.invoke()
        navigateForward.invoke()
    }
}
