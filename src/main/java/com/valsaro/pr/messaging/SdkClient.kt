/*
 * Values and one action the messaging code needs from an implementer: identifiers, the
 * application, endpoint URLs and a browser-opening callback.
 */
package com.valsaro.pr.messaging

import android.app.Application

interface SdkClient {
  val appInstallationId: String
  /**
   * Nullable, unlike the other identifiers, so callers must handle its absence.
   */
  val accessTokenUuid: String?
  val msisdn: String
  val clientId: String
  val application: Application
  val externalChatUrl: String
  val conversationTokenUrl: String
  val configEnvironmentUrl: String
  fun openBrowser(url: String, pageId: String)
}
