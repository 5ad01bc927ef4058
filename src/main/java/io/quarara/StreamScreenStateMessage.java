/*
 * Builds a stream message under the key screen holding the activity's class and title and whether
 * the app is active or in the background.
 */
package io.quarara;

import android.app.Activity;

import androidx.annotation.Nullable;

class StreamScreenStateMessage extends StreamMessage {
  private static final String MESSAGE_KEY = "screen";

  public StreamScreenStateMessage(@Nullable Activity activity, boolean isForeground) {
    super(MESSAGE_KEY);
    this.setScreenState(activity, isForeground);
  }

  private void setScreenState(@Nullable Activity activity, boolean isForeground) {
    put("type", "Screen");
    if (activity != null) {
      String title = activity.getTitle().toString();
      put("class", activity.getClass().getName());
      put("title", title);
    } else {
      // With no activity, class and title are still written, as null values.
      put("class", null);
      put("title", null);
    }
    put("state", isForeground ? "active" : "background");
  }
}
