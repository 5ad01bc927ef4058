package com.valsaro.cardengine.page.navigation.callback

import com.valsaro.cardengine.datarepository.callbacks.CePagesParentListener

/**
 * In case you want to handle Custom Template OnBackPress-es from your code base, you can implement
 * this interface and provide your expected implementation.
 */
interface CeClientOnBackListener : CePagesParentListener {

    /**
     * The Boolean result reports whether the back press was handled.
     */
    fun onBackPressed(): Boolean
}
