package io.quarara;

/**
 * Time stamps put on outgoing stream messages: milliseconds since the epoch.
 */
final class Timestamps {

    private Timestamps() {
    }

    static long now() {
        return System.currentTimeMillis();
    }
}
