/*
 * Mutable holder for one visitor id, in which every field starts as null.
 */
package com.valsaro.fusioncontract.constants

class VisitorId {
    var id: String? = null
    var idOrigin: String? = null
    var idType: String? = null
    var authenticationState: VisitorIdAuthenticationStateEnum? = null
}
