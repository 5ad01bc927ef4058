package com.valsaro.coredata.utils

/**
 * Single abstract method, so any mapper can be passed as a lambda.
 */
fun interface Mapper<I, O> {
    fun map(input: I): O
}
