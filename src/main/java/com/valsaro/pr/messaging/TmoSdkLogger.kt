/*
 * Implements the SDK logging contract by prefixing each message with a fixed marker and its tag,
 * then forwarding it to TmoLog at the matching level.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.androidcommon.log.TmoLog

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmoSdkLogger @Inject constructor() : SdkLogger {

  private val tagPrefix: String = "<MessagingSdk>"

  /**
   * For tag Auth and message ok this yields "<MessagingSdk> #Auth: ok".
   */
  fun formatMessage(logTag: String, msg: String) = "$tagPrefix #$logTag: $msg"

  override fun v(logTag: String, msg: String) = TmoLog.v(formatMessage(logTag, msg))

  override fun d(logTag: String, msg: String) = TmoLog.d(formatMessage(logTag, msg))

  override fun i(logTag: String, msg: String) = TmoLog.i(formatMessage(logTag, msg))

  override fun e(logTag: String, msg: String) = TmoLog.e(formatMessage(logTag, msg))
}
