/*
 * Shows this view as a full-screen, see-through application overlay window through the supplied
 * WindowManager, and takes it down again. Call show before dismiss; dismiss runs the base class
 * release first and removes the view only while it still has a parent.
 */
package io.quarara;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

public final class OverlayView extends BaseOverlayView {
  public final WindowManager windowManager;

  public OverlayView(Context context, WindowManager wm) {
    super(context);
    this.windowManager = wm;
  }

  @Override
  public WindowManager getWindowManager() {
    return windowManager;
  }

  public void show() {
    WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
    wlp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    wlp.format = PixelFormat.TRANSLUCENT;
    // Not focusable and not touchable lets input pass to the windows beneath, while the layout
    // flags let the window extend past normal screen bounds.
    wlp.flags = wlp.flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
    wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
    wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
    wlp.gravity = Gravity.TOP;
    windowManager.addView(this, wlp);
  }

  public void dismiss() {
    release();
    // Without this check, a dismiss before any show would ask the window manager to remove a view
    // it never added.
    if (getParent() != null) {
      windowManager.removeViewImmediate(this);
    }
  }
}
