/*
 * Reads a touch message with a required state and optional coordinates. The position stays null
 * unless both x and y are present.
 */
package io.quarara;

import android.graphics.PointF;

import java.util.Map;

public final class TouchMessage extends DisplayBase {

    public final PointF position;
    public final String state;

    public TouchMessage(Map in) throws SerializationError {
        super(in);
        state = (String) TypeConverter.requireValue(in.get("state"), String.class);
        Double x = (Double) TypeConverter.valueOrDefault(in.get("x"), Double.class, null);
        Double y = (Double) TypeConverter.valueOrDefault(in.get("y"), Double.class, null);
        if (x != null && y != null) {
            position = new PointF(x.floatValue(), y.floatValue());
        } else {
            position = null;
        }
    }

    /**
     * Ignores case, so for example "TouchEnd" and "TOUCHEND" both return true.
     */
    public boolean isTouchEnd() {
        return state.equalsIgnoreCase("touchend");
    }
}
