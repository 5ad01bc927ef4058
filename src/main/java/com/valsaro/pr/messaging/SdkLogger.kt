/*
 * Logging contract with verbose, debug, info and error levels, each taking a tag and message.
 */
package com.valsaro.pr.messaging

interface SdkLogger {
  fun v(logTag: String, msg: String)
  fun d(logTag: String, msg: String)
  fun i(logTag: String, msg: String)
  fun e(logTag: String, msg: String)
}
