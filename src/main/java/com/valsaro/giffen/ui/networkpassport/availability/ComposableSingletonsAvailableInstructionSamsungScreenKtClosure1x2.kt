/*
 * Returns an empty list of AvailableInstructionSamsungScreenViewModel pager item states on each
 * call, from one shared object instance.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import com.valsaro.giffen.ui.networkpassredesign.instruction.AvailableInstructionSamsungScreenViewModel

internal object ComposableSingletonsAvailableInstructionSamsungScreenKtClosure1x2 : Function0<List<AvailableInstructionSamsungScreenViewModel.PagerItemState>> {
    override fun invoke() = emptyList<AvailableInstructionSamsungScreenViewModel.PagerItemState>()
}
