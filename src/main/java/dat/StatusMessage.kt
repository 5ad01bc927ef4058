package dat

/**
 * Progress line an operation publishes, e.g. ("GetDatTask", "Running").
 */
data class StatusMessage(val eventName: String, val msg: String) : Event(EVENT_ID) {
    companion object {
        const val EVENT_ID = 1
    }
}
