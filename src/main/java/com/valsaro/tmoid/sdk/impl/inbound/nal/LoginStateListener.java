package com.valsaro.tmoid.sdk.impl.inbound.nal;

/**
 * Interface for login state listeners.
 * @see LoginState
 */
public interface LoginStateListener {
    /**
     * Receives the state before and after a change.
     */
    void loginStateChanged(LoginState old_state, LoginState new_state);
}
