/*
 * Opens the OOBE info page in the in-app web view when the linked view is clicked, taking the
 * link, title and page id from string resources.
 */
package com.valsaro.pr.mytmobile.oobe

import android.view.View
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.TmoWebViewActivity

/**
 * Click listener for the info link in OOBE.
 */
internal class OOBEDiagnosticsFragmentInitializeUIClosure1x5x3(
    private val fragment: OOBEDiagnosticsFragment
): (View) -> Unit {
    override fun invoke(req: View) {
        // requireContext throws if the fragment is not attached.
        TmoWebViewActivity.show(
            fragment.requireContext(),
            fragment.getString(R.string.oobe_info_link),
            fragment.getString(R.string.oobe_info_title),
            fragment.getString(R.string.page_id_oobe_web)
        )
    }
}
