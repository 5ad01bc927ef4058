package com.evdedex.infra.utils

/**
 * Compares the SDK's version with a minimal version from the server, number by number
 * ("5.21.0" >= "5.9").
 */
object VersionUtils {

    const val SDK_VERSION = "5.21.0"

    /** True when the SDK's version is at least [minVersion]; a blank or unreadable one is no limit. */
    @JvmStatic
    fun isValidSdkVersion(minVersion: String?): Boolean {
        if (minVersion.isNullOrBlank()) return true
        val current = SDK_VERSION.split(".").map { it.toIntOrNull() ?: 0 }
        val minimal = minVersion.trim().split(".").map { it.toIntOrNull() ?: return true }
        for (i in 0 until maxOf(current.size, minimal.size)) {
            val c = current.getOrElse(i) { 0 }
            val m = minimal.getOrElse(i) { 0 }
            if (c != m) return c > m
        }
        return true
    }
}
