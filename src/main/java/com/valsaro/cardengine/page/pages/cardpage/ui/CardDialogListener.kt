/*
 * Callback contract for opening a dialog from a CTA and closing it.
 */
package com.valsaro.cardengine.page.pages.cardpage.ui

import com.valsaro.cardengine.coredata.cta.CeCta

internal interface CardDialogListener {
    fun showDialog(cta: CeCta)
    fun closeDialog()
}
