/*
 * Pairs each environment with its config URL; configUrl holds the mutable current choice, starting
 * at PROD.
 */
package com.valsaro.pr.messaging

enum class ConfigUrl(val url: String) {
    DEV("https://dev-config.example"),
    PROD("https://config.example");

    companion object {
        /**
         * Both lists follow declaration order, so the same index pairs a name with its URL.
         */
        val names = values().map { it.name }
        val urls = values().map { it.url }

        var configUrl = PROD
    }
}
