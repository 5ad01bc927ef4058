/*
 * Implements ITargetWrapper by fetching the Adobe Target session id, which arrives through the
 * supplied callback.
 */
package com.valsaro.fusionadobeprovider.wrappers

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Target
import com.valsaro.fusionadobeprovider.protocols.ITargetWrapper

class TargetWrapper : ITargetWrapper {
    override fun getTargetSessionId(callback: AdobeCallback<String>) {
        Target.getSessionId(callback)
    }
}
