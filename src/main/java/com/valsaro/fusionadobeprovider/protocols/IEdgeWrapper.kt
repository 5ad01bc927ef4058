/*
 * Contract for sending an ExperienceEvent to Edge; the response callback may be omitted.
 */
package com.valsaro.fusionadobeprovider.protocols

import com.adobe.marketing.mobile.EdgeCallback
import com.adobe.marketing.mobile.ExperienceEvent

interface IEdgeWrapper {
    fun sendEvent(experienceEvent: ExperienceEvent, callback: EdgeCallback?=null)
}
