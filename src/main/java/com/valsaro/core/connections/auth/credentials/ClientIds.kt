package com.valsaro.core.connections.auth.credentials

/**
 * Client ids supported in the auth connection.
 */
@Suppress("UndocumentedPublicProperty")
enum class ClientIds(val value: String) {
  NEW_TMO_APP_ANDROID("newTMOAppAndroid"),
  TMO_APP("TMOApp"),
  TMO_APP_ANDROID_NET_AUTH("TMOAppAndroidNetAuth");

  /**
   * Lookup compares against value, not the enum name, so "TMOApp" matches but "TMO_APP" returns
   * null.
   */
  companion object {
    /**
     * Converts a string value of the client id to its internal representation.
     * @param clientId: string value of the client id.
     * @return ClientIds or null when nothing found.
     */
    fun valueOfOrNull(clientId: String) =
      values().firstOrNull { clientId == it.value }
  }
}
