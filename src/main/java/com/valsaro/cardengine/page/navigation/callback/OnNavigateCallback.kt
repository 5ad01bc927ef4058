/*
 * Receives CTA-built fragments, either as a new page (title optional) or as a modal.
 */
package com.valsaro.cardengine.page.navigation.callback

import androidx.fragment.app.Fragment

interface OnNavigateCallback {
    fun newFragmentCreatedFromCta(
        fragment: Fragment,
        pageTitle: String?
    )
    fun showModalPageFromCta(fragment: Fragment, pageTitle: String)
}
