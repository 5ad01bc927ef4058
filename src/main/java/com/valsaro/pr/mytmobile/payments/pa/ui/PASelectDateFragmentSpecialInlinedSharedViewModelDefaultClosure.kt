package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

// Supplies the hosting activity as the owner of the shared view model.
class PASelectDateFragmentSpecialInlinedSharedViewModelDefaultClosure(private val sharedViewModel: Fragment) :
    Function0<FragmentActivity> {

    /**
     * requireActivity throws if the fragment is not attached. So this should only be called once
     * the fragment is attached.
     */
    override fun invoke(): FragmentActivity {
        return sharedViewModel.requireActivity()
    }
}
