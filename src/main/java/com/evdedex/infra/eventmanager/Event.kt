/*
 * Names the three event kinds, each carrying the lowercase name sent as the event type.
 */
package com.evdedex.infra.eventmanager

enum class Event(val eventName: String) {
    DELIVERY("delivery"),
    READ("read"),
    CONVERSATION("conversation")
}
