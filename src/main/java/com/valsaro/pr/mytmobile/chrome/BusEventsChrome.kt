/*
 * Holds the string identifiers for Chrome-related bus events: ready and not authorized.
 */
package com.valsaro.pr.mytmobile.chrome

object BusEventsChrome {
    const val CHROME_READY = "chrome.event.ready"
    const val NOT_AUTHORIZED = "chrome.event.not.authorized"
}
