package com.valsaro.pr.mytmobile.deeplink

import com.valsaro.pr.androidcommon.log.TmoLog

/** If ever called it just logs that the cart URL is missing and moves on. */
internal object DeeplinkManagerNavigateToPersistentCartPageClosure1x2 : () -> Unit {
    override fun invoke() {
        // Only an error is logged; no navigation happens.
        TmoLog.e("<Deeplink> <PersistentCart>  Config cartUrl is NULL.")
    }
}
