package dat

import com.valsaro.commonssdk.RunState

/**
 * Unit of work the DAT SDK's processor thread takes from its queue. The processor sets [bus] and
 * [state], calls [execute], then [finish], and records an uncaught exception in [data].
 */
abstract class Operation(val name: String) : Comparable<Operation> {
    var bus: EventBus? = null
    var state: RunState = RunState.Undefined
    val data: MutableMap<String, Any> = HashMap()

    abstract fun execute()

    /**
     * Runs after [execute], whether it finished or crashed.
     */
    open fun finish() {}

    /**
     * All operations rank alike, so the queue gives none priority over another.
     */
    override fun compareTo(other: Operation): Int = 0
}
