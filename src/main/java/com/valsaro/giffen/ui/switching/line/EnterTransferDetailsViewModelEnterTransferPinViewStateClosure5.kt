/*
 * Wraps validateTransferPin in the same way and passes both arguments through in order.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.util.validateTransferPin

internal object EnterTransferDetailsViewModelEnterTransferPinViewStateClosure5 : (String, String) -> String? {
    override fun invoke(p1: String, p2: String) =
        validateTransferPin(p1, p2)
}
