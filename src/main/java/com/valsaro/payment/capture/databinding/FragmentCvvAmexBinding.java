/*
 * View binding for fragment_cvv_amex. bind finds the cancel button and two image views by id under
 * the given root, then wraps them, together with the root cast to LinearLayout, in a holder with
 * final fields. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent if asked, and then call bind. A missing view therefore fails the same way whichever path
 * is used.
 */
package com.valsaro.payment.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.payment.capture.R;

public final class FragmentCvvAmexBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonCancel;

  @NonNull
  public final ImageView imageCvv;

  @NonNull
  public final ImageView imageCvvPlaceholder;

  public FragmentCvvAmexBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonCancel,
      @NonNull ImageView imageCvv, @NonNull ImageView imageCvvPlaceholder) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.imageCvv = imageCvv;
    this.imageCvvPlaceholder = imageCvvPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCvvAmexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCvvAmexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater uses parent only for layout params and addView
    // below does the attaching. If attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cvv_amex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCvvAmexBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the resource that
    // was not found.
    missingId: {
      id = R.id.button_cancel;
      ImageButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.image_cvv;
      ImageView imageCvv = ViewBindings.findChildViewById(rootView, id);
      if (imageCvv == null) {
        break missingId;
      }

      id = R.id.image_cvv_placeholder;
      ImageView imageCvvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imageCvvPlaceholder == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type throws ClassCastException here, after
      // all three lookups have succeeded.
      return new FragmentCvvAmexBinding((LinearLayout) rootView, buttonCancel, imageCvv,
          imageCvvPlaceholder);
    }
    // Reached only through a break. The message carries the resource name of the id whose lookup
    // returned null, for example the image_cvv entry when the second lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
