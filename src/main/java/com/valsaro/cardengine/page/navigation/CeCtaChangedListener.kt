/*
 * Single callback that receives a CeCta reported as changed.
 */
package com.valsaro.cardengine.page.navigation

import com.valsaro.cardengine.coredata.cta.CeCta

interface CeCtaChangedListener {
    fun notifyCtaChanged(cta: CeCta)
}
