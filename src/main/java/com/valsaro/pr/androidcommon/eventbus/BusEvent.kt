package com.valsaro.pr.androidcommon.eventbus

/**
 * One message on the [EventBus]: a dotted name ("startup.event.completed") and an optional payload.
 */
class BusEvent @JvmOverloads constructor(
    val name: String,
    val data: Any? = null
) {

    /**
     * The payload when it is a [type], else null.
     */
    fun <T> getData(type: Class<T>): T? = if (type.isInstance(data)) type.cast(data) else null

    /** The payload when it is a [T], else null. */
    @JvmName("getDataAs")
    inline fun <reified T> getData(): T? = data as? T

    /** Whether the event carries a payload. */
    fun hasData(): Boolean = data != null

    override fun toString(): String = "BusEvent(name=$name, data=$data)"
}
