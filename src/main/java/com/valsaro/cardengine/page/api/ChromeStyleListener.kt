/*
 * Applies a CTA's chrome style, or restores the previous one.
 */
package com.valsaro.cardengine.page.api

import com.valsaro.cardengine.coredata.cta.CeCta

interface ChromeStyleListener {
    fun updateChromeStyle(cta: CeCta)
    fun setPreviousChromeStyle()
}
