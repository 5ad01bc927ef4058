/*
 * Implements ILifecycleWrapper by mapping pause and start to MobileCore's lifecycle calls. Start
 * passes its optional context data through unchanged, including null.
 */
package com.valsaro.fusionadobeprovider.wrappers

import com.adobe.marketing.mobile.MobileCore
import com.valsaro.fusionadobeprovider.protocols.ILifecycleWrapper

class LifecycleWrapper : ILifecycleWrapper {
    override fun pauseLifeCycle() {
        MobileCore.lifecyclePause()
    }

    override fun startLifeCycle(additionalContextData: Map<String, String>?) {
        MobileCore.lifecycleStart(additionalContextData)
    }

}
