/*
 * Supplies the host activity's default ViewModelProvider.Factory; requireActivity throws
 * IllegalStateException if the fragment is not attached when this is invoked.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ESimConfirmationFragmentSpecialInlinedActivityViewModelsDefaultClosure3(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
