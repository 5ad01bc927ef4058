/*
 * A view that draws a filled red circle at a point in its own pixel coordinates. It redraws
 * whenever the point is set or cleared.
 */
package io.quarara;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

/**
 * Draws a red dot at the current pointer position.
 */

public final class PointerView extends View {

    public final Paint paint = new Paint();

    public PointF pointer;

    public PointerView(Context context) {
        super(context);
        this.paint.setColor(Color.RED);
        this.paint.setStyle(Paint.Style.FILL);
    }

    public boolean hasPointer() {
        return pointer != null;
    }

    /**
     * invalidate only schedules a redraw, so the point shows on the next draw pass and not at
     * once.
     */
    public void setPointer(PointF pointer) {
        this.pointer = pointer;
        invalidate();
    }

    public void clearPointer() {
        this.pointer = null;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (pointer != null) {
            // Drawn after super.draw, so the dot sits over the view's own content. The radius is a
            // fixed 20 pixels.
            canvas.drawCircle(pointer.x, pointer.y, 20, paint);
        }
    }
}
