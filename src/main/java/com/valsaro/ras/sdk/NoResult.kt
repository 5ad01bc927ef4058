/*
 * Payload-free RasResult; the closures above report it as an unexpected result.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep

@Keep
class NoResult : RasResult()
