/*
 * Base event names for install and launch, each carrying its string value.
 */
package com.valsaro.pr.mytmobile.analytics.meta

enum class MetaBaseEvent(val value: String) {
    APP_INSTALL("app_tmoflagship_install"),
    APP_LAUNCH("app_tmoflagship_launch")
}
