/*
 * Reports analytics page-view start on resume and stop on pause, keyed by each subclass's pageId.
 */
package com.valsaro.pr.mytmobile.tradein.ui.shippinglabel

import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment

abstract class ShippingLabelBaseFragment : TMobileFragment() {

    /**
     * Read on every resume and pause, so it must be usable by the time onResume first runs.
     */
    abstract val pageId: String

    override fun onPause() {
        super.onPause()
        Analytics.trueNativePageViewStop(pageId, javaClass)
    }

    override fun onResume() {
        super.onResume()
        Analytics.trueNativePageViewStart(pageId, javaClass)
    }

}
