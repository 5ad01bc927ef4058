/*
 * Forwards both startSession overloads of IAssuranceWrapper straight to the Adobe Assurance SDK,
 * with no checks or state of its own.
 */
package com.valsaro.fusionadobeprovider.wrappers

import com.adobe.marketing.mobile.Assurance
import com.valsaro.fusionadobeprovider.protocols.IAssuranceWrapper

class AssuranceWrapper : IAssuranceWrapper {
    override fun startSession() {
        Assurance.startSession()
    }

    override fun startSession(url: String) {
        Assurance.startSession(url)
    }
}
