/*
 * Yields the CreationExtras used to build a view model: the caller's producer wins when one is
 * given, and otherwise the host activity's default extras are used.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ESimConfirmationFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
