/*
 * Returns the fragment itself, so it can serve as the default ViewModelStoreOwner producer.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.fragment.app.Fragment

class ESimConfirmationFragmentSpecialInlinedViewModelDefaultClosure(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment = fragment
}
