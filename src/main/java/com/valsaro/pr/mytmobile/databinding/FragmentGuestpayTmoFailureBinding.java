/*
 * Wraps the views of the fragment_guestpay_tmo_failure layout, rooted in a RelativeLayout. inflate
 * builds the tree and hands it to bind. bind finds bottom, button_action, button_cancel,
 * error_description, error_title and top in that order and only then builds the instance. The
 * first missing id aborts with a NullPointerException.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;

public final class FragmentGuestpayTmoFailureBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final AnalyticsButton buttonAction;

  @NonNull
  public final AnalyticsButton buttonCancel;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final LinearLayout top;

  /**
   * No checks here; bind is what guarantees the six children are non-null.
   */
  public FragmentGuestpayTmoFailureBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottom, @NonNull AnalyticsButton buttonAction,
      @NonNull AnalyticsButton buttonCancel, @NonNull TextView errorDescription,
      @NonNull TextView errorTitle, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.buttonAction = buttonAction;
    this.buttonCancel = buttonCancel;
    this.errorDescription = errorDescription;
    this.errorTitle = errorTitle;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestpayTmoFailureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestpayTmoFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, so bind searches under the right
    // view even when parent is given.
    View root = inflater.inflate(R.layout.fragment_guestpay_tmo_failure, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A later id is never looked up once an earlier one is missing, so only the first absent view is
   * ever reported.
   */
  @NonNull
  public static FragmentGuestpayTmoFailureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.button_action;
      AnalyticsButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      AnalyticsButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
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

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // All six lookups succeeded here; a root that is not a RelativeLayout makes the cast throw
      // ClassCastException.
      return new FragmentGuestpayTmoFailureBinding((RelativeLayout) rootView, bottom, buttonAction,
          buttonCancel, errorDescription, errorTitle, top);
    }
    // Example: if error_description is missing, id was last set to R.id.error_description and
    // getResourceName yields its full package:id/error_description name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
