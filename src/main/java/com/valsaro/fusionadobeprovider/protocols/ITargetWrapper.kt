/*
 * Contract for reading the Target session ID through a callback.
 */
package com.valsaro.fusionadobeprovider.protocols

import com.adobe.marketing.mobile.AdobeCallback

interface ITargetWrapper {
    fun getTargetSessionId(callback: AdobeCallback<String>)
}
