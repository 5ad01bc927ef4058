/*
 * Decides and performs back navigation for a WebView using snapshots of its back/forward list.
 * findPrevious is the single rule for whether going back is allowed: canGoBack and goBack both
 * call it, so the back button state and the actual navigation stay in step. goHome jumps straight
 * to the first entry without those rules, and logHistory writes the list to the debug log after
 * either move. Every method takes a fresh copyBackForwardList snapshot, and the class keeps no
 * state of its own.
 */
package com.valsaro.pr.mytmobile.common.web

import android.webkit.WebHistoryItem
import android.webkit.WebView
import com.valsaro.pr.androidcommon.log.CommonSdkLog
import java.net.URLDecoder

/**
 * Helper class to centralize WebView back navigation logic.
 */
open class WebViewHistoryList {
    fun logHistory(wv: WebView) {
        val webBackForwardList = wv.copyBackForwardList()
        val currentIndex = webBackForwardList.currentIndex
        val size = webBackForwardList.size

        CommonSdkLog.d("History (current: $currentIndex, size: $size)")
        for (i in 0 until size) {
            val item = webBackForwardList.getItemAtIndex(i)
            CommonSdkLog.d("$i, ${item.title}, ${item.originalUrl}, ${item.url}")
        }
    }

    fun canGoBack(wv: WebView): Boolean {
        val index = findPrevious(wv)
        return index != -1
    }

    /**
     * Finds the previous index in the WebView back/forward list.
     * Returns -1 if there is no history or going back should not be allowed.
     *
     * Going back from benefits/customer-hub to benefitstatement is not allowed.
     */
    fun findPrevious(wv: WebView): Int {
        val webBackForwardList = wv.copyBackForwardList()
        val currentIndex = webBackForwardList.currentIndex

        // Special cases when exactly one page is behind the current one
        if (currentIndex == 1) {
            val currentUrl = decodeUrl(webBackForwardList.getItemAtIndex(1).url)
            val previousUrl = decodeUrl(webBackForwardList.getItemAtIndex(0).url)
            // Keeps the first 39 characters for a prefix match: a 60-character URL becomes
            // characters 0..38, while a 30-character URL stays whole.
            val currentUrlPartial = if(currentUrl.length >= 39) currentUrl.substring(0, 39) else currentUrl
            val currentTitle = webBackForwardList.getItemAtIndex(1).title
            val previousTitle = webBackForwardList.getItemAtIndex(0).title

            if (previousUrl == currentUrl) {
                CommonSdkLog.d("WebViewHistoryList.findPrevious: previous URL == current URL, return -1")
                return -1
            }
            // A matching title plus a previous URL that contains the current prefix counts as the
            // same page, so going back is refused.
            if(currentTitle == previousTitle) {
                if(previousUrl.contains(currentUrlPartial)) {
                    CommonSdkLog.d("WebViewHistoryList.findPrevious: previous URL == current URL, return -1")
                    return -1
                }
            }
            if(previousUrl.contains("/benefitstatement")) {
                if(currentUrl.contains("benefits/customer-hub")){
                    return -1
                }
            }
        }

        // Catches index 0 (nothing behind) and -1 (empty list).
        if (currentIndex < 1) {
            CommonSdkLog.d("No history to go back further or no history")
            return -1
        }
        return currentIndex - 1
    }

    /**
     * Falls back to the raw URL when it has malformed percent escapes; URLDecoder also turns '+'
     * into a space before the comparisons.
     */
    private fun decodeUrl(url: String): String =
        try {
            URLDecoder.decode(url, "UTF-8")
        } catch (e: IllegalArgumentException) {
            url
        }

    fun getCurrentUrl(wv: WebView): String? {
        val webBackForwardList = wv.copyBackForwardList()
        val currentIndex = webBackForwardList.currentIndex

        if (currentIndex < 0) {
            CommonSdkLog.d("No history.")
            return null
        }

        val currentItem: WebHistoryItem? = webBackForwardList.getItemAtIndex(currentIndex)
        val currentUrl = currentItem?.url
        return currentUrl
    }

    fun goBack(wv: WebView, ) {
        val previousIndex = findPrevious(wv)
        if (previousIndex == -1) return

        val webBackForwardList = wv.copyBackForwardList()
        val currentIndex = webBackForwardList.currentIndex
        if (currentIndex < 1) {
            CommonSdkLog.d("No history to go back further or no history")
            return
        }

        // findPrevious only ever returns currentIndex - 1 here, so steps is -1; for example,
        // current 3 and previous 2.
        val steps = previousIndex - currentIndex

        wv.goBackOrForward(steps)

        // Reads from the snapshot taken before navigating, so the logged URL is the target entry
        // and not the WebView's live state.
        val goingToItem: WebHistoryItem? = webBackForwardList.getItemAtIndex(currentIndex + steps)

        if (goingToItem != null) {
            val goingToUrl = goingToItem.url
            CommonSdkLog.d("Steps: $steps, History size: ${webBackForwardList.size}, Current index: $currentIndex, Going back to URL: $goingToUrl")
            logHistory(wv)
        }
    }

    fun goHome(wv: WebView, ) {
        val webBackForwardList = wv.copyBackForwardList()
        val currentIndex = webBackForwardList.currentIndex
        if (currentIndex < 1) {
            CommonSdkLog.d("No history to go back further or no history")
            return
        }

        // Negating the current index lands on entry 0: from index 4, steps is -4.
        val steps = -currentIndex

        wv.goBackOrForward(steps)

        val goingToItem: WebHistoryItem? = webBackForwardList.getItemAtIndex(0)

        if (goingToItem != null) {
            val goingToUrl = goingToItem.url
            CommonSdkLog.d("Steps: $steps, History size: ${webBackForwardList.size}, Current index: $currentIndex, Going back to URL: $goingToUrl")
            logHistory(wv)
        }
    }
}
