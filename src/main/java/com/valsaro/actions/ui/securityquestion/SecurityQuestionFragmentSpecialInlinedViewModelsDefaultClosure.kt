/*
 * Returns the fragment it holds, the same one on every call.
 */
package com.valsaro.actions.ui.securityquestion

import androidx.fragment.app.Fragment

class SecurityQuestionFragmentSpecialInlinedViewModelsDefaultClosure(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
