package com.valsaro.pr.mytmobile.profile.ui.notification

import androidx.fragment.app.Fragment

/**
 * Returns the fragment it was created with.
 */
class ProfileNotificationFragmentSpecialInlinedViewModelDefaultClosure(private val thisViewModel: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment on every call, so that fragment acts as the owner.
     */
    override fun invoke() = thisViewModel
}
