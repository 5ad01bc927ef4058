package com.evdedex.api.response.types

/**
 * Who closed a conversation or dialog, as the server's "closedBy"/"closeReason" fields name it.
 */
enum class CloseReason {
    AGENT,
    CONSUMER,
    SYSTEM;

    companion object {
        /**
         * Reads a "closedBy" value, ignoring case; an empty or unknown value gives null.
         */
        @JvmStatic
        fun parse(value: String?): CloseReason? =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
