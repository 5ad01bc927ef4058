/*
 * Callback contract to fetch a dialog for a CeCta, or close it.
 */
package com.valsaro.pr.mytmobile.home.card

import com.valsaro.cardengine.coredata.cta.CeCta

interface CardDialogListener {
    fun fetchDialog(cta: CeCta)
    fun closeDialog()
}
