/*
 * Forwards each level to the matching android.util.Log call, using logTag as the Android tag and
 * the message unchanged. There is no level filter or caller lookup.
 */
package com.valsaro.sdk.android.utils.logger

import android.util.Log

class TmoLogger(private val loggerTag : String?): Logger() {
    override fun v(msg: String) {
        Log.v(logTag(loggerTag), msg)
    }

    override fun v(msgTag: String, msg: String) {
        // With loggerTag "Net" and msgTag "auth", the tag becomes "<<Net>> #auth".
        Log.v(logTag(loggerTag, msgTag), msg)
    }

    override fun i(msg: String) {
        Log.i(logTag(loggerTag), msg)
    }

    override fun i(msgTag: String, msg: String) {
        Log.i(logTag(loggerTag, msgTag), msg)
    }

    override fun d(msg: String) {
        Log.d(logTag(loggerTag), msg)
    }

    override fun d(msgTag: String, msg: String) {
        Log.d(logTag(loggerTag, msgTag), msg)
    }

    override fun e(msg: String) {
        Log.e(logTag(loggerTag), msg)
    }

    override fun e(msgTag: String, msg: String) {
        Log.e(logTag(loggerTag, msgTag), msg)
    }

    override fun w(msg: String) {
        Log.w(logTag(loggerTag), msg)
    }

    override fun w(msgTag: String, msg: String) {
        Log.w(logTag(loggerTag, msgTag), msg)
    }
}
