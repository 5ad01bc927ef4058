/*
 * Holds typed references to a fragment_otp_success_detail_row layout, whose root is a TableRow,
 * with fields for its key and value TextViews. Both inflate overloads inflate the layout and pass
 * the root to bind. bind looks up key, then value, and fails with a NullPointerException naming
 * the first one missing.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentOtpSuccessDetailRowBinding implements ViewBinding {
  @NonNull
  public final TableRow rootView;

  @NonNull
  public final TextView key;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final TableRow row;

  @NonNull
  public final TextView value;

  public FragmentOtpSuccessDetailRowBinding(@NonNull TableRow rootView, @NonNull TextView key,
      @NonNull TableRow row, @NonNull TextView value) {
    this.rootView = rootView;
    this.key = key;
    this.row = row;
    this.value = value;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpSuccessDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpSuccessDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment happens separately through addView
    // when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_otp_success_detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpSuccessDetailRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      // The row is the root itself, and findChildViewById searches only descendants, so the root
      // is taken by cast instead, which throws ClassCastException if it is not a TableRow.
      TableRow row = (TableRow) rootView;

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new FragmentOtpSuccessDetailRowBinding((TableRow) rootView, key, row, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
