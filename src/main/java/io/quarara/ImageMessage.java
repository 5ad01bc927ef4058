/*
 * Builds an image display message from a map: optional encoded image bytes decoded into a Bitmap,
 * an optional x/y position, and width and height defaulting to 0. isIncomplete reports whether the
 * bitmap or the position is missing.
 */
package io.quarara;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import java.io.ByteArrayInputStream;
import java.util.Map;

public final class ImageMessage extends DisplayBase {

    public PointF position;
    public float width;
    public float height;
    public byte[] imageBytes;
    public Bitmap bitmap;

    public ImageMessage(Map in) throws SerializationError {
        super(in);
        if (in.containsKey("image")) {
            imageBytes = (byte[]) TypeConverter.optValue(in.get("image"), byte[].class);
            // BitmapFactory returns null for bytes it cannot decode, so bitmap can be null even
            // when image bytes are present.
            bitmap = imageBytes == null ? null : BitmapFactory.decodeStream(new ByteArrayInputStream(imageBytes));
        }
        Double x = (Double) TypeConverter.optValue(in.get("x"), Double.class);
        Double y = (Double) TypeConverter.optValue(in.get("y"), Double.class);
        // A position is made only when both coordinates convert to non-null values; one alone
        // leaves position null.
        if (x != null && y != null) {
            position = new PointF(x.floatValue(), y.floatValue());
        }
        height = TypeConverter.floatOrDefault(in.get("height"), 0f);
        width = TypeConverter.floatOrDefault(in.get("width"), 0f);
    }

    public boolean isIncomplete() {
        return bitmap == null || position == null;
    }
}
