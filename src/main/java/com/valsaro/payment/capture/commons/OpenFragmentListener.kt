/*
 * Wraps a no-argument lambda so that each openFragment call runs it once.
 */
package com.valsaro.payment.capture.commons

class OpenFragmentListener(private val block: () -> Unit) {

    fun openFragment() {
        block()
    }
}
