/*
 * Binds the no-internet completion layout's single network-settings TextView and its
 * ConstraintLayout root to final fields. inflate builds the view tree, and bind checks the one
 * required child, throwing when it is absent.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentDeviceHelpFixCompletedNoInternetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewNetworkSettingsSynced;

  public FragmentDeviceHelpFixCompletedNoInternetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewNetworkSettingsSynced) {
    this.rootView = rootView;
    this.textviewNetworkSettingsSynced = textviewNetworkSettingsSynced;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHelpFixCompletedNoInternetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHelpFixCompletedNoInternetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind casts
    // below.
    View root = inflater.inflate(R.layout.fragment_device_help_fix_completed_no_internet, parent, false);
    // The parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHelpFixCompletedNoInternetBinding bind(@NonNull View rootView) {
    // With just one required view, a plain if replaces the labeled block used for several lookups.
    int id = R.id.textview_network_settings_synced;
    TextView textviewNetworkSettingsSynced = ViewBindings.findChildViewById(rootView, id);
    if (textviewNetworkSettingsSynced == null) {
      // The numeric id is converted to its package:type/entry resource name so the exception says
      // which view is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
    return new FragmentDeviceHelpFixCompletedNoInternetBinding((ConstraintLayout) rootView,
        textviewNetworkSettingsSynced);
  }
}
