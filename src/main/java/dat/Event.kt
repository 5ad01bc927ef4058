package dat

/**
 * Base of the events sent over the DAT SDK buses. Subscribers pick events by [eventType].
 */
open class Event(val eventType: Int)
