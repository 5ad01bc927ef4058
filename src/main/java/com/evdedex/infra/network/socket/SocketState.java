package com.evdedex.infra.network.socket;

/**
 * The state of one messaging socket (one per connection URL).
 */
public enum SocketState {
    INIT,
    CONNECTING,
    OPEN,
    CLOSING,
    CLOSED,
    ERROR
}
