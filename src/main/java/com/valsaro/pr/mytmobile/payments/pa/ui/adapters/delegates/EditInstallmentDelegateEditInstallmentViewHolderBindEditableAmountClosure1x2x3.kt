/*
 * Stateless handler that clears focus from the amount field it receives; one instance serves every
 * call.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui.adapters.delegates

import com.valsaro.pr.mytmobile.payments.common.ui.ImeBackTextInputEditText

internal object EditInstallmentDelegateEditInstallmentViewHolderBindEditableAmountClosure1x2x3 : (ImeBackTextInputEditText) -> Unit {
	override fun invoke(editText: ImeBackTextInputEditText) {
		editText.clearFocus()
	}
}
