/*
 * Opens a URL through a view intent launched in a new task, returning false for an empty string
 * and true once startActivity is called.
 */
package com.valsaro.pr.messaging

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Encapsulates browser-opening functionality
 */
class Browser(private val context: Context) {
    fun open(url: String): Boolean {
        if (url.isNotEmpty()) {
            // Surrounding whitespace and control characters are trimmed, so a whitespace-only url
            // is still launched.
            val trimmed = url.trim { it <= ' ' }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data = Uri.parse(trimmed)
            context.startActivity(intent)
            return true
        }
        return false
    }
}
