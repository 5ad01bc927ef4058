/*
 * Supplies the hosting activity's default ViewModel factory; the fragment must be attached when
 * invoked, or requireActivity throws.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivationSummaryFragmentSpecialInlinedActivityViewModelsDefaultClosure3(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
