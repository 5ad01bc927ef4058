/*
 * Binds the selected_times layout, whose root is a LinearLayout, to two text views and an inner
 * LinearLayout. inflate creates the layout and delegates to bind. bind looks up each child by id
 * and builds the holder only if all three are present; otherwise it throws a NullPointerException
 * naming the missing id.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class SelectedTimesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView checkedTextDate;

  @NonNull
  public final TextView checkedTextTime;

  @NonNull
  public final LinearLayout linear;

  public SelectedTimesBinding(@NonNull LinearLayout rootView, @NonNull TextView checkedTextDate,
      @NonNull TextView checkedTextTime, @NonNull LinearLayout linear) {
    this.rootView = rootView;
    this.checkedTextDate = checkedTextDate;
    this.checkedTextTime = checkedTextTime;
    this.linear = linear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selected_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedTimesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids here use underscores while the fields use camel case, so the view held in
      // checkedTextDate is declared under checked_text_date.
      id = R.id.checked_text_date;
      TextView checkedTextDate = ViewBindings.findChildViewById(rootView, id);
      if (checkedTextDate == null) {
        break missingId;
      }

      id = R.id.checked_text_time;
      TextView checkedTextTime = ViewBindings.findChildViewById(rootView, id);
      if (checkedTextTime == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root type throws
      // ClassCastException even after every child was found.
      return new SelectedTimesBinding((LinearLayout) rootView, checkedTextDate, checkedTextTime,
          linear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
