/*
 * Loads the bundled default_config raw resource as text at construction, closing the stream
 * afterward.
 */
package com.valsaro.pr.messaging.config

import android.content.Context
import com.valsaro.pr.messaging.R

class ConfigurationReader(context: Context) {
    val configurationJson = context.resources
        .openRawResource(R.raw.default_config)
        .bufferedReader()
        .use { it.readText() }
}
