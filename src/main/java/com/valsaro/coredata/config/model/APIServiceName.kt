/*
 * Declares twelve enum constants that name API services as a closed set of identifiers.
 */
package com.valsaro.coredata.config.model

enum class APIServiceName {
    BRAAVOS, CARDENGINE, HEIMDALL, ORCHESTRATOR, GATEWAY, APIGEE, CCPA, ADOBE, VASP, UNION, SALES, XECM
}
