package com.evdedex.messaging

/**
 * The socket-stage tasks that report an error through BaseAmsSocketConnectionCallback.
 */
enum class SocketTaskType {
    SUBSCRIBE,
    QUERY_MESSAGES
}
