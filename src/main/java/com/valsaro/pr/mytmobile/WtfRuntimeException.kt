/*
 * A RuntimeException subtype used to tag WTF reports; build just calls the constructor.
 */
package com.valsaro.pr.mytmobile

class WtfRuntimeException(message: String?) : RuntimeException(message) {
    companion object {
        fun build(message: String?) = WtfRuntimeException(message)
    }
}
