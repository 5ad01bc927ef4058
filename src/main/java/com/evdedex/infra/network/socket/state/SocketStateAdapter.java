package com.evdedex.infra.network.socket.state;

import com.evdedex.infra.network.socket.SocketState;

/**
 * A SocketStateListener that ignores every change unless overridden.
 */
public class SocketStateAdapter implements SocketStateListener {

    @Override
    public void onStateChanged(SocketState socketState) {
    }
}
