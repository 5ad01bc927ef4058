/*
 * Close handler for the EIP bottom sheet that passes false to setEipBottomSheet on the shared
 * state holder.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.runtime.MutableState

internal class AccessoriesScreenAccessoriesScreenMainClosure3x1x1x1(
    private val eipBottomSheetDelegate: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        eipBottomSheetDelegate.setEipBottomSheet(false)
    }
}
