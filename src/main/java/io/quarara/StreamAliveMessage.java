/*
 * Builds an "alive" stream message whose entries come from the given map, with no timestamp added.
 */
package io.quarara;

import androidx.annotation.NonNull;

import java.util.Map;

class StreamAliveMessage extends  StreamMessage {
    private static final String MESSAGE_KEY = "alive";

    public StreamAliveMessage(@NonNull Map<String, Object> rs) {
        super(MESSAGE_KEY, rs);
    }
}
