/*
 * Wraps TmoLog's debug, error, info and verbose levels, prefixing each message with "<Messaging>
 * ".
 */
package com.valsaro.pr.mytmobile.message

import com.valsaro.pr.androidcommon.log.TmoLog

fun msgLogD(msg: String) {
    TmoLog.d("<Messaging> $msg")
}

fun msgLogE(msg: String) {
    TmoLog.e("<Messaging> $msg")
}

fun msgLogI(msg: String) {
    TmoLog.i("<Messaging> $msg")
}

fun msgLogV(msg: String) {
    TmoLog.v("<Messaging> $msg")
}
