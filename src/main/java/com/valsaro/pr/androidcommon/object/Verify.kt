/*
 * Returns true when the value is null or holds no elements, for each kind of container.
 */
package com.valsaro.pr.androidcommon.`object`

/**
 * Emptiness checks where null counts as empty.
 */
object Verify {

    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value == null || value.isEmpty()

    @JvmStatic
    fun isEmpty(value: Collection<*>?): Boolean = value == null || value.isEmpty()

    @JvmStatic
    fun isEmpty(value: Map<*, *>?): Boolean = value == null || value.isEmpty()

    @JvmStatic
    fun isEmpty(value: Array<*>?): Boolean = value == null || value.isEmpty()

    /**
     * An Iterable has no size, so emptiness is tested by whether a new iterator has a first
     * element.
     */
    @JvmStatic
    fun isEmpty(value: Iterable<*>?): Boolean = value == null || !value.iterator().hasNext()
}
