package dat

/**
 * The events the operation bus carries are the same [Event]s the other DAT SDK buses carry.
 */
typealias BusEvent2 = Event
