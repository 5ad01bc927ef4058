/*
 * Holds typed references to the views of the fragment_pa_error layout: a RelativeLayout root with
 * a bottom LinearLayout, a close AnalyticsButton, title and description TextViews and an
 * ImageView. Both inflate overloads end in bind, which looks the five children up by id and builds
 * the binding only when every one is found. Otherwise it throws, naming the first absent id. The
 * fields are final, so a binding keeps the views found at bind time.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;

public final class FragmentPaErrorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AnalyticsButton buttonClose;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ImageView image;

  public FragmentPaErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull AnalyticsButton buttonClose,
      @NonNull TextView errorDescription, @NonNull TextView errorTitle, @NonNull ImageView image) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.buttonClose = buttonClose;
    this.errorDescription = errorDescription;
    this.errorTitle = errorTitle;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached separately so that root stays the layout's own
    // RelativeLayout. Inflating with attach set to true would return the parent instead, and bind
    // would search from the wrong view. Passing parent still lets the root's layout attributes be
    // resolved.
    View root = inflater.inflate(R.layout.fragment_pa_error, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.button_close;
      AnalyticsButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.error_description;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The inflated root must be a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentPaErrorBinding((RelativeLayout) rootView, bottomLayout, buttonClose,
          errorDescription, errorTitle, image);
    }
    // This is reached only through a break, so id holds the first lookup that returned null. For
    // example, if bottom_layout is found but button_close is not, the exception carries
    // button_close's full resource name, and the later three views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
