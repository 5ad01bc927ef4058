package com.valsaro.commonssdk

import androidx.annotation.Keep

/**
 * Base of what the SDK's tasks and operations send over their channels and status flows: status
 * messages and each flow's results.
 */
@Keep
open class Event
