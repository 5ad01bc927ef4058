package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;

/**
 * View binding for activity_payment_arrangement, the layout of PAActivity: the app bar with the
 * included toolbar, the nav host of the payment arrangement screens and the loading spinner, all
 * required.
 */
public final class ActivityPaymentArrangementBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TmoToolbarBinding toolbar;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final TmoLoadingView tmoSpinner;

  public ActivityPaymentArrangementBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TmoToolbarBinding toolbar,
      @NonNull FragmentContainerView navHostFragment, @NonNull TmoLoadingView tmoSpinner) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.navHostFragment = navHostFragment;
    this.tmoSpinner = tmoSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentArrangementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentArrangementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind sees the layout root. It is added to parent only when asked.
    View root = inflater.inflate(R.layout.activity_payment_arrangement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentArrangementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is an included layout, so it is found as a plain View and wrapped below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TmoToolbarBinding binding_toolbar = TmoToolbarBinding.bind(toolbar);

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.tmo_spinner;
      TmoLoadingView tmoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tmoSpinner == null) {
        break missingId;
      }

      // Assumes the root is a RelativeLayout. Any other root throws ClassCastException.
      return new ActivityPaymentArrangementBinding((RelativeLayout) rootView, appbar,
          binding_toolbar, navHostFragment, tmoSpinner);
    }
    // Reached only when a lookup failed. The message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
