/*
 * View binding for the startup screen layout. bind looks up the startup image and text by id
 * inside the ConstraintLayout root and returns a holder for them. If either view is absent, it
 * throws a NullPointerException naming the missing id. inflate creates the view tree, optionally
 * adds it to a parent, and then calls bind.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class HomeStartupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView startupImage;

  @NonNull
  public final TextView startupText;

  public HomeStartupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView startupImage,
      @NonNull TextView startupText) {
    this.rootView = rootView;
    this.startupImage = startupImage;
    this.startupText = startupText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeStartupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so bind gets the layout root; the parent is only used
    // for layout params.
    View root = inflater.inflate(R.layout.home_startup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeStartupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and the first missing view stops the search, so only that one id is
    // reported.
    missingId: {
      id = R.id.startup_image;
      ImageView startupImage = ViewBindings.findChildViewById(rootView, id);
      if (startupImage == null) {
        break missingId;
      }

      id = R.id.startup_text;
      TextView startupText = ViewBindings.findChildViewById(rootView, id);
      if (startupText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new HomeStartupBinding((ConstraintLayout) rootView, startupImage, startupText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
