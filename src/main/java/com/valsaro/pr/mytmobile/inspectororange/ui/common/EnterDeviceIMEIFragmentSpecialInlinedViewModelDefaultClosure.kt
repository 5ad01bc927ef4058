/*
 * Returns the same captured fragment on every call, as a function that produces a Fragment.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import androidx.fragment.app.Fragment

class EnterDeviceIMEIFragmentSpecialInlinedViewModelDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
