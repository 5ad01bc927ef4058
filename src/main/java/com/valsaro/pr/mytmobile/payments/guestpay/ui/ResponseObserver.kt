/*
 * Adapts a lambda to a lifecycle Observer, passing each emitted non-null value straight to it.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.ui

import androidx.lifecycle.Observer

class ResponseObserver<T : Any>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(resource: T) {
        function(resource);
    }
}
