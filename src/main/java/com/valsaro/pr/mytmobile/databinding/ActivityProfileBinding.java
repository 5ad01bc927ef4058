/*
 * Binds the activity_profile layout to typed fields and fails fast when a required view is absent.
 * inflate builds the view tree and passes its root to bind. bind looks up the toolbar, nav host
 * and spinner in turn and wraps the included toolbar in its own binding. It returns an object
 * whose final fields point at those views, and getRoot gives back the root.
 */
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
import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;

/**
 * View binding for activity_profile, the layout of ProfileActivity: the included toolbar
 * (title, sub title, back icon), the nav host of the profile screens and the loading spinner.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TmoToolbarBinding toolbar;

  @NonNull
  public final FragmentContainerView navHostFragmentProfile;

  @NonNull
  public final TmoLoadingView tmoSpinner;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private ActivityProfileBinding(@NonNull RelativeLayout rootView, @NonNull TmoToolbarBinding toolbar, @NonNull FragmentContainerView navHostFragmentProfile, @NonNull TmoLoadingView tmoSpinner) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.navHostFragmentProfile = navHostFragmentProfile;
    this.tmoSpinner = tmoSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. An attachToParent
    // of true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      // Lookups run in the order toolbar, nav host, spinner. The first one missing breaks out
      // while id still holds its resource id.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an include, so it is found as a plain View and wrapped in its own binding.
      TmoToolbarBinding binding_toolbar = TmoToolbarBinding.bind(toolbar);

      id = R.id.nav_host_fragment_profile;
      FragmentContainerView navHostFragmentProfile = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentProfile == null) {
        break missingId;
      }

      id = R.id.tmo_spinner;
      TmoLoadingView tmoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tmoSpinner == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root. Any other root type throws ClassCastException.
      return new ActivityProfileBinding((RelativeLayout) rootView, binding_toolbar, navHostFragmentProfile, tmoSpinner);
    }
    // Reached only after a break. getResourceName turns the failed id into its resource name for
    // the message, so a missing spinner reports tmo_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
