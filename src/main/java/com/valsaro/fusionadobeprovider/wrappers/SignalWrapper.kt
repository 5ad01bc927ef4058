/*
 * Forwards ISignalWrapper.registerExtension to the static Adobe Signal registration call; any
 * InvalidInitException propagates to the caller uncaught.
 */
package com.valsaro.fusionadobeprovider.wrappers

import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.Signal
import com.valsaro.fusionadobeprovider.protocols.ISignalWrapper

internal class SignalWrapper : ISignalWrapper {
    @Throws(InvalidInitException::class)
    override fun registerExtension() {
        Signal.registerExtension()
    }
}
