package com.valsaro.logrecorder.utils

/**
 * Internal logging hooks for the logger library.
 * Both hooks currently discard their input.
 */
object GenUtils {

    /**
     * Hook for error messages with an optional exception; does nothing.
     */
    fun printLogE(message: String, e: Exception? = null) {
    }

    /**
     * Hook for debug messages; does nothing.
     */
    fun printLogD(message: String) {
    }
}
