/*
 * Names which user a login attempt is for: unknown, the main user, or a "not me" user.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

public enum LoginAttemptUser {
    UNKNOWN,
    MAIN_USER,
    NOT_ME_USER
}
