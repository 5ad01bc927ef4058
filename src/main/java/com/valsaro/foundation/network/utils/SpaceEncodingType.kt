package com.valsaro.foundation.network.utils

/**
 * Selects how a space character is written when encoding.
 */
enum class SpaceEncodingType {
    PERCENT_ESCAPED, // Will encode ' ' as '%20'
    PLUS_REPLACED    // Will encode ' ' as '+'
}
