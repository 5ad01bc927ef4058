/*
 * Shows a non-cancelable progress dialog for one activity while the shared ProgressIndicator
 * reports true. Only one observer is attached at a time: enable detaches the previous one through
 * the static active field, then observes the indicator's LiveData under the given lifecycle.
 */
package com.dorrotro.android.client.utils;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.dorrotro.android.common.R;

public final class ProgressObserver implements Observer<Boolean> {

  public static ProgressObserver active = null;

  public final AlertDialog dialog;

  public ProgressObserver(Activity activity) {
    dialog = new AlertDialog.Builder(activity, R.style.NNLDialogTheme)
      .setView(activity.getLayoutInflater().inflate(R.layout.dialog_progress, null))
      .setCancelable(false)
      .create()
    ;
  }

  public void enable(LifecycleOwner lifecycleOwner) {
    if (active == this) {
      return;
    }

    if (active != null) {
      active.disable();
    }

    active = this;
    // LiveData sends the current value once the owner is active, so the dialog appears right away
    // if work is already running. It also stops updates when the owner is destroyed.
    ProgressIndicator.getInstance().getLiveData().observe(lifecycleOwner, this);
  }

  /**
   * Dismisses the dialog before detaching, because no more updates will arrive to hide it; the
   * active field is cleared if it points here.
   */
  public void disable() {
    onChanged(false);
    ProgressIndicator.getInstance().getLiveData().removeObserver(this);
    if (active == this) {
      active = null;
    }
  }

  @Override
  public void onChanged(@Nullable Boolean show) {
    if (show == null) {
      return;
    }
    if (show) {
      if (!dialog.isShowing()) {
        dialog.show();
      }
    }
    else {
      if (dialog.isShowing()) {
        dialog.dismiss();
      }
    }
  }
}
