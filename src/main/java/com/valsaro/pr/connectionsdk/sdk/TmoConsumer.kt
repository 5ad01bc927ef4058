package com.valsaro.pr.connectionsdk.sdk

import io.reactivex.functions.Consumer

/**
 * Receives the result of a request made through [TmoObservable].
 */
fun interface TmoConsumer<T> : Consumer<T> {
    override fun accept(t: T)
}
