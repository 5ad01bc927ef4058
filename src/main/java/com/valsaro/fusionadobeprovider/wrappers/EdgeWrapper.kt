/*
 * Implements IEdgeWrapper by sending an ExperienceEvent through the Adobe Edge SDK. The callback
 * may be null and is passed on unchanged.
 */
package com.valsaro.fusionadobeprovider.wrappers

import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.EdgeCallback
import com.adobe.marketing.mobile.ExperienceEvent
import com.valsaro.fusionadobeprovider.protocols.IEdgeWrapper

class EdgeWrapper : IEdgeWrapper {
    override fun sendEvent(experienceEvent: ExperienceEvent, callback: EdgeCallback?) {
        Edge.sendEvent(experienceEvent, callback)
    }
}
