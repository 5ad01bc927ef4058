/*
 * String keys for tab-related bus events, each prefixed with the shared tabs.event namespace.
 */
package com.valsaro.pr.mytmobile.home.tab

object BusEventsTabs {
    private const val NAMESAPCE = "tabs.event"
    const val TAB_CLICKED = "$NAMESAPCE.tab_clicked"
    const val COMPLETED_DOWNLOADING_TAB_PAGES = "$NAMESAPCE.completed_downloading_tab_pages"
    const val NOTIFY_PAGE_DATA_DOWNLOADED = "$NAMESAPCE.notify_page_data_downloaded"
}
