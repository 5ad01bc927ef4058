/*
 * Values of the login state kept in the store; UNKNOWN comes before any decision.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

public enum LoginState {
    UNKNOWN,
    LOGGED_OUT,
    LOGGED_IN,
    LOGGED_IN_NOTME
}
