/*
 * Enumerates three event constants, each carrying a fixed string identifier in value.
 */
package com.valsaro.giffen.data.meta

enum class MetaGiffenEvent(val value: String) {
    APP_NETWORKPASS_SUCCESS("app_tmoflagship_success_ntwkpass"),
    APP_SWITCH_SUCCESS("app_tmoflagship_success_switch"),
    APP_SWITCH_WELCOME("app_tmoflagship_welcome_switch")
}
