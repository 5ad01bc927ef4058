/*
 * Delimiter styles for log output; Config.setFileDelimiter chooses CSV or BRACKET.
 */
package com.valsaro.logrecorder.constants

enum class DelimiterType {
    BRACKET, CSV
}
