package io.quarara;

import java.util.Map;

/**
 * Base of the messages that come in from the display side (key, touch, image). Each subclass reads
 * its own fields from the received map; a message without a map cannot be built.
 */
abstract class DisplayBase {

    DisplayBase(Map in) throws SerializationError {
        if (in == null) {
            throw new SerializationError("Display message has no content");
        }
    }
}
