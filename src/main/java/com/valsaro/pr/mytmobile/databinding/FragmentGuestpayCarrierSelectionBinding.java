/*
 * Exposes the three required views of the fragment_guestpay_carrier_selection layout, whose root
 * must be a LinearLayout. The inflate overloads create the tree and delegate to bind. bind
 * resolves action_login, button_sprint and button_tmobile in that order before building the
 * instance.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;
import com.valsaro.pr.mytmobile.analytics.AnalyticsHTMLTextView;

public final class FragmentGuestpayCarrierSelectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AnalyticsHTMLTextView actionLogin;

  @NonNull
  public final AnalyticsButton buttonSprint;

  @NonNull
  public final AnalyticsButton buttonTmobile;

  public FragmentGuestpayCarrierSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull AnalyticsHTMLTextView actionLogin, @NonNull AnalyticsButton buttonSprint,
      @NonNull AnalyticsButton buttonTmobile) {
    this.rootView = rootView;
    this.actionLogin = actionLogin;
    this.buttonSprint = buttonSprint;
    this.buttonTmobile = buttonTmobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestpayCarrierSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, placing getRoot in a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestpayCarrierSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens below, so bind always receives the
    // layout root, not parent.
    View root = inflater.inflate(R.layout.fragment_guestpay_carrier_selection, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id. An id present on a view of the wrong
   * class fails with ClassCastException instead.
   */
  @NonNull
  public static FragmentGuestpayCarrierSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.action_login;
      AnalyticsHTMLTextView actionLogin = ViewBindings.findChildViewById(rootView, id);
      if (actionLogin == null) {
        break missingId;
      }

      id = R.id.button_sprint;
      AnalyticsButton buttonSprint = ViewBindings.findChildViewById(rootView, id);
      if (buttonSprint == null) {
        break missingId;
      }

      id = R.id.button_tmobile;
      AnalyticsButton buttonTmobile = ViewBindings.findChildViewById(rootView, id);
      if (buttonTmobile == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after all three children are found.
      return new FragmentGuestpayCarrierSelectionBinding((LinearLayout) rootView, actionLogin,
          buttonSprint, buttonTmobile);
    }
    // Example: with action_login present and button_sprint absent, the block exits at the second
    // check and the message names button_sprint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
