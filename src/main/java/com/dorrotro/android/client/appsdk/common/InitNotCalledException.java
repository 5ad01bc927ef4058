package com.dorrotro.android.client.appsdk.common;

/**
 * An app SDK was used before init.
 */
public class InitNotCalledException extends IllegalStateException {
    public InitNotCalledException() {
        super("init has not been called");
    }
}
