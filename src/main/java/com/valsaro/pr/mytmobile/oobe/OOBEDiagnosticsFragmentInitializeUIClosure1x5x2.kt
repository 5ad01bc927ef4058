package com.valsaro.pr.mytmobile.oobe

import android.view.View

/**
 * Click listener for toggling hidden content visibility.
 */
internal class OOBEDiagnosticsFragmentInitializeUIClosure1x5x2(
    private val fragment: OOBEDiagnosticsFragment
): (View) -> Unit {
    /**
     * The clicked view is ignored, so every view using this listener toggles the same hidden
     * content on the fragment.
     */
    override fun invoke(request: View) {
        fragment.toggleHiddenContent()
    }
}
