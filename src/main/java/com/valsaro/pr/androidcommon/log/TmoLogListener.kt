package com.valsaro.pr.androidcommon.log

/**
 * Receives every message TmoLog writes, before the level filter. A listener overrides either form;
 * the one with the priority passes on to the plain one.
 */
interface TmoLogListener {
    fun newLog(message: String?, priority: Int) = newLog(message)

    fun newLog(message: String?) = Unit
}
