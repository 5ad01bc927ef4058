/*
 * View-binding holder for activity_guestpay: a LinearLayout root with a main container, a loading
 * spinner and an included toolbar wrapped in its own TmoToolbarBinding. bind looks up the three
 * children by id in order and breaks out on the first one missing to throw a NullPointerException
 * naming it. The found toolbar view is then passed to TmoToolbarBinding.bind. inflate never
 * attaches during inflation and adds the root to the parent afterwards only when asked.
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

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;

public final class ActivityGuestpayBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TmoLoadingView tmoSpinner;

  @NonNull
  public final TmoToolbarBinding toolbar;

  public ActivityGuestpayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainContainer, @NonNull TmoLoadingView tmoSpinner,
      @NonNull TmoToolbarBinding toolbar) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.tmoSpinner = tmoSpinner;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuestpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root; a null parent with attachToParent
    // true makes addView throw.
    View root = inflater.inflate(R.layout.activity_guestpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuestpayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Each null lookup breaks out with id naming the missing view; only the path where all three
    // are found reaches the return.
    missingId: {
      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.tmo_spinner;
      TmoLoadingView tmoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tmoSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because the include's own structure is resolved by
      // TmoToolbarBinding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Lookup of the toolbar's children is handed to TmoToolbarBinding.bind, applied to the
      // included root.
      TmoToolbarBinding binding_toolbar = TmoToolbarBinding.bind(toolbar);

      // The cast requires the root to be a LinearLayout.
      return new ActivityGuestpayBinding((LinearLayout) rootView, mainContainer, tmoSpinner,
          binding_toolbar);
    }
    // Example: if the spinner is absent, id holds R.id.tmo_spinner and the message ends with its
    // resource name in the form package:id/tmo_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
