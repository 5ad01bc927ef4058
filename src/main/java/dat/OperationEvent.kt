package dat

/**
 * Sent on the bus once an operation has finished or crashed; carries the operation itself.
 */
class OperationEvent(val operation: Operation) : Event(EVENT_ID) {
    companion object {
        const val EVENT_ID = 2
    }
}
