/*
 * Pairs each messaging configuration environment with its base URL. names and urls are parallel
 * lists in declaration order, so index 0 is PROD in both.
 */
package com.valsaro.pr.mytmobile.config.model

enum class MessagingConfigEnvironment(val url: String) {
    PROD("https://messaging-config.example"),
    DEV("https://messaging-config-dev.example");

    companion object {
        val names: List<String> = MessagingConfigEnvironment.values().map { env -> env.name }
        val urls: List<String> = MessagingConfigEnvironment.values().map { env -> env.url }
    }
}
