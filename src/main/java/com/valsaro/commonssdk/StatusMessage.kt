/*
 * An Event pairing an optional name with a message, printed as one line.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep

@Keep
data class StatusMessage(val name: String?, val msg: String) : Event() {
    override fun toString(): String {
        return "Name: $name - msg: $msg"
    }
}
