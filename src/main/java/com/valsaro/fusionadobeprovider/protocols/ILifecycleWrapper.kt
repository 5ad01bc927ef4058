/*
 * Contract for starting lifecycle tracking with optional context data, and for pausing it.
 */
package com.valsaro.fusionadobeprovider.protocols

interface ILifecycleWrapper {
    fun startLifeCycle(additionalContextData: Map<String, String>?)
    fun pauseLifeCycle()
}
