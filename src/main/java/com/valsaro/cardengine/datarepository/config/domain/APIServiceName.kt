/*
 * Lists the four backend services whose base URLs CeApiManager resolves.
 */
package com.valsaro.cardengine.datarepository.config.domain

enum class APIServiceName {
    CARDENGINE, APIGEE, ORCHESTRATOR, POSTMAN
}
