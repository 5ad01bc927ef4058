/*
 * Click handler that ignores the view it receives and runs the installment's edit-date navigation
 * action.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui.adapters.delegates

import android.view.View
import com.valsaro.pr.mytmobile.payments.pa.uimodel.EditInstallment

internal class EditInstallmentDelegateEditInstallmentViewHolderBindDataClosure1x2x1(
	private val data: EditInstallment,
) : (View) -> Unit {
	override fun invoke(it: View) {
		data.editDateNavigateAction.execute()
	}
}
