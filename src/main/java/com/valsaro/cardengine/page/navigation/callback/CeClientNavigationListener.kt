package com.valsaro.cardengine.page.navigation.callback

import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.datarepository.callbacks.CePagesParentListener

/**
 * In case you provide custom template in CTA and you want to navigate it's user responsibility to
 * handle CTA navigation by implementing this interface.
 */
interface CeClientNavigationListener : CePagesParentListener {

    /**
     * Called only for template ids that neither the built-in page types nor
     * NativeFragmentFactory.pagesMap know.
     */
    fun onHandleNavigation(cta: CeCta)
}
