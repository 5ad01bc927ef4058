package com.valsaro.giffen.core.util

import java.text.ParseException

/**
 * A Interface to 'Map' a Data Structure [I] to Data Structure [O].
 */
interface Mapper<I, out O> {

    /** Maps [input] to [O]; may throw [ParseException]. */
    @Throws(ParseException::class)
    fun map(input: I): O

}
