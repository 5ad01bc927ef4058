package com.evdedex.infra.network.socket.state;

import com.evdedex.infra.network.socket.SocketState;

/**
 * Told each time the state of the socket it registered for changes.
 */
public interface SocketStateListener {

    void onStateChanged(SocketState socketState);
}
