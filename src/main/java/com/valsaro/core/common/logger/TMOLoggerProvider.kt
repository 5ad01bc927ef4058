/*
 * Builds a GenericLogger from a fixed LoggerSettings tree: console logging is on at the "verbose"
 * level for the "debug" path, while file and remote logging are turned off. Each initLogger call
 * creates new settings and a new logger and keeps no state, so every caller gets its own instance.
 */
package com.valsaro.core.common.logger

import android.content.Context
import com.valsaro.logrecorder.GenericLogger
import com.valsaro.logrecorder.data.ConsoleSettings
import com.valsaro.logrecorder.data.FileSettings
import com.valsaro.logrecorder.data.GeneralSettings
import com.valsaro.logrecorder.data.LoggerSettings
import com.valsaro.logrecorder.data.RemoteSettings
import com.valsaro.logrecorder.data.SplunkSettings

class TMOLoggerProvider {

    /**
     * Only tagName, tagId and context vary between calls, and every setting below is hardcoded.
     */
    fun initLogger(
        tagName: String,
        tagId: String,
        context: Context
    ): GenericLogger {
        val generalSettings = GeneralSettings(
            logToConsole = true,
            level = "verbose",
            autoScroll = false,
            autoInit = true,
            supportedPaths = arrayListOf("debug")
        )
        val consoleSettings = ConsoleSettings(
            logToConsole = true
        )
        val fileSettings = FileSettings(
            logToFile = false,
            filename = "",
            level = 1,
            path = "",
            symbol = "",
            supportedPaths = listOf()
        )

        // The Splunk values are all empty strings or zeros, and RemoteSettings takes them
        // alongside logToRemote = false.
        val splunkSettings = SplunkSettings("", "", "", 0, 0)

        val remoteSettings = RemoteSettings(
            logToRemote = false,
            supportedPaths = listOf(),
            splunk = splunkSettings
        )

        val loggerSettings = LoggerSettings(
            general = generalSettings,
            console = consoleSettings,
            file = fileSettings,
            remote = remoteSettings
        )

        // The single tagId is passed unchanged as tagIds.
        return GenericLogger(
            tagIds = tagId,
            tagname = tagName,
            context = context,
            settings = loggerSettings
        )
    }
}
