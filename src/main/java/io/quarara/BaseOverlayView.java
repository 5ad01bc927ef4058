package io.quarara;

import android.content.Context;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A full-screen view shown above the app in its own window; subclasses say which window manager
 * holds it.
 */
public abstract class BaseOverlayView extends FrameLayout {

  public BaseOverlayView(Context context) {
    super(context);
  }

  public abstract WindowManager getWindowManager();

  /**
   * Drops the child views drawn on the overlay, before the view leaves its window.
   */
  public void release() {
    removeAllViews();
  }
}
