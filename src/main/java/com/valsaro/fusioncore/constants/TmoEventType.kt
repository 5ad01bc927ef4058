/*
 * Enumerates event kinds; each carries a string value that stays mutable at runtime.
 */
package com.valsaro.fusioncore.constants

enum class TmoEventType(tmoEventValue: String?) {
    TRACK_STATE("page"),
    TRACK_ACTION("action"),
    COLLECT_PII("collectPii"),
    CUSTOM(""),
    ;

    var eventTypeValue: String? = tmoEventValue
}
