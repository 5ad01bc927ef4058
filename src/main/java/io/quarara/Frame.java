/*
 * Holds a bitmap with a visibility flag and a scale. Both can be changed after construction, while
 * the bitmap is fixed. The constructors chain, and visible defaults to true and scale to 1.
 */
package io.quarara;

import android.graphics.Bitmap;

public class Frame {

    public final Bitmap bitmap;
    public boolean visible = true;
    public float scale = 1.0f;

    public Frame(Bitmap bitmap) {
        this(bitmap, true);
    }

    public Frame(Bitmap bitmap, boolean visible) {
        this(bitmap, visible, 1.0f);
    }

    public Frame(Bitmap bitmap, boolean visible, float scale) {
        this.bitmap = bitmap;
        this.visible = visible;
        this.scale = scale;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getScale() {
        return scale;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Compares bitmap width, height and scale only, not pixels. Both frames must hold a non-null
     * bitmap, because both are dereferenced.
     */
    public boolean isSameAs(Frame frame) {
        return frame != null &&
                frame.bitmap.getWidth() == bitmap.getWidth() &&
                frame.bitmap.getHeight() == bitmap.getHeight() &&
                frame.scale == scale;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
