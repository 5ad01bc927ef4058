package com.evdedex.infra

/**
 * What an unregister from the pusher covers: NONE keeps the registration unless the consumer is
 * authenticated (see UnregisterPusherCommand), ALL always unregisters.
 */
enum class PushUnregisterType {
    NONE,
    ALL
}
