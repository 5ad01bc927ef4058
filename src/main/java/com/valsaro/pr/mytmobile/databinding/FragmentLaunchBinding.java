/*
 * Binds the launch screen, whose CoordinatorLayout root holds an included startup layout and a
 * loading spinner. bind locates the included layout's root by id and binds it through
 * HomeStartupBinding, so this object exposes a nested binding rather than a plain view. A missing
 * id throws at bind time with its resource name.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;

public final class FragmentLaunchBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the given view to CoordinatorLayout.
   */
  public final CoordinatorLayout rootView;

  /**
   * A whole binding for the included layout, so its own views are reached as startupContent's
   * fields.
   */
  @NonNull
  public final HomeStartupBinding startupContent;

  @NonNull
  public final TmoLoadingView tmoSpinner;

  public FragmentLaunchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull HomeStartupBinding startupContent, @NonNull TmoLoadingView tmoSpinner) {
    this.rootView = rootView;
    this.startupContent = startupContent;
    this.tmoSpinner = tmoSpinner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, parent must be non-null for the
    // addView that follows.
    View root = inflater.inflate(R.layout.fragment_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLaunchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include's root carries this id, so the lookup finds the included layout as a single
      // child view.
      id = R.id.startup_content;
      View startupContent = ViewBindings.findChildViewById(rootView, id);
      if (startupContent == null) {
        break missingId;
      }
      // Binding the include happens before the spinner lookup, so a view missing inside the
      // startup layout fails in HomeStartupBinding.bind first, with that binding's error.
      HomeStartupBinding binding_startupContent = HomeStartupBinding.bind(startupContent);

      // Looked up only after the include bound successfully.
      id = R.id.tmo_spinner;
      TmoLoadingView tmoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tmoSpinner == null) {
        break missingId;
      }

      // Stores the nested binding, not the raw include view, so callers never need to bind the
      // include themselves.
      return new FragmentLaunchBinding((CoordinatorLayout) rootView, binding_startupContent,
          tmoSpinner);
    }
    // id still holds whichever lookup failed, startup_content or tmo_spinner, and its resource
    // name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
