/*
 * Collects Triples of strings and prints each part on its own line, prefixed with "got data", from
 * first to third.
 */
package com.valsaro.core.common.concurrency

import kotlinx.coroutines.flow.FlowCollector

 object TripleDataPrinter : FlowCollector<Triple<String,String,String>> {

    override suspend fun emit(value: Triple<String, String, String>) {
        printTriple(value)
    }

    private fun printTriple(triple: Triple<String, String, String>) {
        val(aphid1,aphid2,aphid3)=triple
        println("got data $aphid1")
        println("got data $aphid2")
        println("got data $aphid3")
    }
}
