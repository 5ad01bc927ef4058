package com.valsaro.commonssdk.utils

/**
 * The successful result of a sign-in web flow (an access token or auth code response), as the
 * flows hand it to their ResponseListener / callback listeners.
 */
class Response<T>(val result: T)
