/*
 * Contract for starting an Assurance session, with or without a URL.
 */
package com.valsaro.fusionadobeprovider.protocols

interface IAssuranceWrapper {
    fun startSession(url: String)
    fun startSession()
}
