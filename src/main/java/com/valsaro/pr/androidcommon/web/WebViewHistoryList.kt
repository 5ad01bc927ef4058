/*
 * Works out back navigation for a WebView from a copy of its back/forward list. findPrevious
 * decides whether there is an entry to return to, and canGoBack and goBack both build on it, while
 * goHome jumps straight to the first entry. Each method takes a fresh list copy at the time of the
 * call, and logHistory prints the whole list after a move.
 */
package com.valsaro.pr.androidcommon.web

import android.webkit.WebView
import com.valsaro.pr.androidcommon.log.CommonSdkLog
import java.net.URLDecoder

open class WebViewHistoryList {
    private fun logHistory(wv: WebView) {
        val wbfwl = wv.copyBackForwardList()
        CommonSdkLog.d("History (current: " + wbfwl.currentIndex + ", size: " + wbfwl.size + ")")
        for (i in 0 until wbfwl.size) {
            val hi = wbfwl.getItemAtIndex(i)
            CommonSdkLog.d("" + i + ", " + hi.title + ", " + hi.originalUrl + ", " + hi.url)
        }
    }

    fun canGoBack(wv: WebView): Boolean = findPrevious(wv) != -1

    // Returns the index of the previous history entry, or -1 if there is nothing to go back to.
    fun findPrevious(wv: WebView): Int {
        val wbfwl = wv.copyBackForwardList()
        // At index 1 the only earlier entry is 0; if both decode to the same URL, such as a page
        // and its percent-encoded form, going back would show the same page, so this counts as no
        // history.
        if (wbfwl.currentIndex == 1) {
            val url1 = URLDecoder.decode(wbfwl.getItemAtIndex(1).url, "UTF-8")
            val url0 = URLDecoder.decode(wbfwl.getItemAtIndex(0).url, "UTF-8")
            if (url1 == url0) {
                CommonSdkLog.d("WebViewHistoryList.findPrevious: previous URL == current URL, return -1")
                return -1
            }
        }
        val currentIndex = wbfwl.currentIndex
        // Index 0, or -1 for an empty list, leaves nothing behind; for index 3 the result is 2.
        if (currentIndex >= 1) {
            return currentIndex - 1
        }
        CommonSdkLog.d("No history to go back further or no history")
        return -1
    }

    @SuppressWarnings("unused")
    fun getCurrentUrl(wv: WebView): String? {
        val wbfwl = wv.copyBackForwardList()
        val index = wbfwl.currentIndex
        if (index < 0) {
            CommonSdkLog.d("No history.")
        } else {
            val item = wbfwl.getItemAtIndex(index)
            if (item != null) {
                return item.url
            }
        }
        return null
    }

    fun goBack(wv: WebView) {
        val steps = findPrevious(wv)
        if (steps != -1) {
            val wbfwl = wv.copyBackForwardList()
            val currentIndex = wbfwl.currentIndex
            if (currentIndex < 1) {
                CommonSdkLog.d("No history to go back further or no history")
            } else {
                // findPrevious returns currentIndex - 1, so the offset works out to -1, one step
                // back; the logged item comes from the list copied before the move.
                val offset = steps - currentIndex
                wv.goBackOrForward(offset)
                val item = wbfwl.getItemAtIndex(currentIndex + offset)
                if (item != null) {
                    CommonSdkLog.d("Steps: " + offset + ", History size: " + wbfwl.size + ", Current index: " + currentIndex + ", Going back to URL: " + item.url)
                    logHistory(wv)
                }
            }
        }
    }

    fun goHome(wv: WebView) {
        val wbfwl = wv.copyBackForwardList()
        val currentIndex = wbfwl.currentIndex
        if (currentIndex < 1) {
            CommonSdkLog.d("No history to go back further or no history")
        } else {
            // A negative offset equal to the current index lands on entry 0; from index 4 this is
            // -4.
            wv.goBackOrForward(0 - currentIndex)
            val item = wbfwl.getItemAtIndex(0)
            if (item != null) {
                CommonSdkLog.d("Steps: " + (0 - currentIndex) + ", History size: " + wbfwl.size + ", Current " + "index: " + currentIndex + ", Going back to URL: " + item.url)
                logHistory(wv)
            }
        }
    }
}
