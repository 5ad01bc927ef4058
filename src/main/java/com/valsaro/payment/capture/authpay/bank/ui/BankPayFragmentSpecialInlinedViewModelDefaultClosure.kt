package com.valsaro.payment.capture.authpay.bank.ui

import androidx.fragment.app.Fragment

// Supplies the fragment itself as the view model store owner.
class BankPayFragmentSpecialInlinedViewModelDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {

    /**
     * Always returns the same fragment given at construction.
     */
    override fun invoke(): Fragment = fragment
}
