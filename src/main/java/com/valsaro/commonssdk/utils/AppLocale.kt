/*
 * Pairs ids 0 and 1 with English and Spanish codes. The id lookups index values(), so ids follow
 * declaration order.
 */
package com.valsaro.commonssdk.utils

enum class AppLocale(val id: Int, name: String, val value: String) {
    ENGLISH(0, "English", "en"),
    SPANISH(1, "Spanish", "es")
    ;

    companion object {
        @JvmStatic
        fun getValue(id: Int) = values()[id].value

        @JvmStatic
        fun getName(id: Int) = values()[id].name

        @JvmStatic
        fun getLanguage(id: Int) = values()[id]

        /**
         * Any value other than "en" gives Spanish's id.
         */
        @JvmStatic
        fun getCodeForValue(value: String) = if (value == "en") ENGLISH.id else SPANISH.id
    }
}
