/*
 * A host implements these callbacks to show dialogs, push or modally present titled fragments,
 * change the tab position and clear a tab.
 */
package com.valsaro.pr.mytmobile.home

import androidx.fragment.app.Fragment
import com.valsaro.cardengine.coredata.cta.CeCta

interface OnNavigateCallback {
    fun showDialogFromCta(cta: CeCta)
    fun newFragmentCreatedFromCta(fragment: Fragment, pageTitle: String)
    fun newTabPosition(position: Int?)
    fun showModalPageFromCta(fragment: Fragment, pageTitle: String)
    fun removeAllFragmentsOnTab()
}
