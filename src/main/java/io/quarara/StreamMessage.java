/*
 * Base for stream messages: a string-keyed map of payload fields, with a message key held outside
 * the map entries.
 */
package io.quarara;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

abstract class StreamMessage extends HashMap<String, Object> {
    @NonNull
    private final String messageKey;

    public StreamMessage(@NonNull String messageKey) {
        this.messageKey = messageKey;
        // Only this constructor adds a timestamp; the copying constructor keeps rs's entries as
        // given.
        this.put("timestamp", Timestamps.now());
    }

    public StreamMessage(@NonNull String messageKey, @NonNull Map<String, Object> rs) {
        super(rs);

        this.messageKey = messageKey;
    }

    @NonNull
    public String getMessageKey() {
        return messageKey;
    }
}
