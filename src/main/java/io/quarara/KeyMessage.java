/*
 * Reads a key event message with required key, code and state strings. isKeyDown compares the
 * state to "keydown" ignoring case.
 */
package io.quarara;

import java.util.Map;

public final class KeyMessage extends DisplayBase {

    public final String key;
    public final String code;
    public final String state;

    public KeyMessage(Map in) throws SerializationError {
        super(in);
        key = (String) TypeConverter.requireValue(in.get("key"), String.class);
        code = (String) TypeConverter.requireValue(in.get("code"), String.class);
        state = (String) TypeConverter.requireValue(in.get("state"), String.class);
    }

    public boolean isKeyDown() {
        return state.equalsIgnoreCase("keydown");
    }
}
