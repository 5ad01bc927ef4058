/*
 * Contract for converting a possibly null input into a non-null output.
 */
package com.valsaro.logrecorder.services.utils

interface Mapper<I, O> {
    fun map(input: I?): O
}
