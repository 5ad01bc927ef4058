/*
 * Click event kinds, each carrying its reported string, such as "icon click".
 */
package com.valsaro.pr.mytmobile.analytics.fusion

enum class EventType(val value: String) {
    ICON_CLICK("icon click"),
    LINK_CLICK("link click"),
    TAB_CLICK("tab click")
}
