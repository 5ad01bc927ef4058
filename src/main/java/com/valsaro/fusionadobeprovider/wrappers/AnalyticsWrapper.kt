/*
 * Forwards IAnalyticsWrapper.registerExtension to the static Adobe Analytics registration call;
 * any InvalidInitException propagates to the caller uncaught.
 */
package com.valsaro.fusionadobeprovider.wrappers

import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.InvalidInitException
import com.valsaro.fusionadobeprovider.protocols.IAnalyticsWrapper

internal class AnalyticsWrapper: IAnalyticsWrapper {

    @Throws(InvalidInitException::class)
    override fun registerExtension() {
        Analytics.registerExtension()
    }
}
