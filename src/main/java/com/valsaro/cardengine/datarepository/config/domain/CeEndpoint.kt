package com.valsaro.cardengine.datarepository.config.domain

/**
 * Base urls used when the host app configured none for a service. Each ends with "/", since the
 * request paths are appended to it.
 */
object CeEndpoint {
    object CeDefault {
        enum class BASE(val url: String) {
            APIGEE("https://apigee.carrier.example/"),
            CARD_ENGINE("https://cardengine.carrier.example/"),
            ORCHESTRATOR("https://orchestrator.carrier.example/")
        }

        fun getDefaultBaseUrl(base: BASE): String = base.url
    }
}
