/*
 * Supplies an empty list of Samsung pager item states whenever it is invoked; being an object, it
 * is one shared instance.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import com.valsaro.giffen.ui.networkpassredesign.instruction.AvailableInstructionSamsungScreenViewModel

internal object ComposableSingletonsAvailableInstructionSamsungScreenKtClosure1x1 : Function0<List<AvailableInstructionSamsungScreenViewModel.PagerItemState>> {
    override fun invoke() = emptyList<AvailableInstructionSamsungScreenViewModel.PagerItemState>()
}
