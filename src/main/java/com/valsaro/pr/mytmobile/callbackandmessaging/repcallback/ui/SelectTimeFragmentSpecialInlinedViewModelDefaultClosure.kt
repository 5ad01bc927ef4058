package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui

import androidx.fragment.app.Fragment

// Supplies the fragment itself as the view model store owner.
class SelectTimeFragmentSpecialInlinedViewModelDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        // Always returns the same fragment, so the view model is scoped to that fragment's store.
        return fragment
    }
}
