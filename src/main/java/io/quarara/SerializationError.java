/*
 * Checked exception that carries a message describing a serialization failure.
 */
package io.quarara;

final class SerializationError extends Exception {
    public SerializationError(String message) {
        super(message);
    }
}
