/*
 * Receives a CeErrorEvent together with a retry function that builds a CeBaseFragment from a
 * template id and a CTA; it is also a CePagesParentListener.
 */
package com.valsaro.cardengine.page.error

import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.datarepository.callbacks.CePagesParentListener
import com.valsaro.cardengine.datarepository.network.error.CeErrorEvent
import com.valsaro.cardengine.page.pages.common.ui.CeBaseFragment

import kotlin.time.ExperimentalTime

@ExperimentalTime
interface CeErrorListener : CePagesParentListener {
    fun notifyError(
        errorType: CeErrorEvent,
        retry: (templateId: String, cta: CeCta) -> CeBaseFragment
    )
}
