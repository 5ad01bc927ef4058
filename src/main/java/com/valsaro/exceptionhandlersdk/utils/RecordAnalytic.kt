/*
 * Builds a string map whose "type" entry is the event's enum name, adds the caller's debug
 * entries, and passes it to TmoAnalytics.genericEvent.
 */
package com.valsaro.exceptionhandlersdk.utils

import androidx.annotation.Keep
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics

@Keep
object RecordAnalytic {
  const val KEY_TYPE = "type"

  enum class GenericEvent {
    SECURE_STORAGE_ERROR,
    NULL_EXCEPTION_CODE_ERROR
  }

  @JvmStatic
  fun recordDebugMap(key: GenericEvent, debugInfo: Map<String, String>) {
    // putAll runs after the type entry, so a debugInfo key "type" replaces the event name.
    val request = mutableMapOf<String, String>().apply {
      put(KEY_TYPE, key.name) // "key" is replaced with name(value)
      if (debugInfo.isNotEmpty()) {
        putAll(debugInfo)
      }
    }

    TmoAnalytics.genericEvent(request)
  }
}
