package com.evdedex.messaging

/**
 * The step of the connection sequence a task performs; failures and timeouts name it.
 */
enum class TaskType {
    CSDS,
    ACCDN_CONNECTORS,
    IDP,
    VERSION,
    INVALID_CERTIFICATE,
    SUBSCRIBE,
    QUERY_MESSAGES,
    CLOSING_SOCKET
}
