/*
 * View binding for the fragment_device_help layout. It exposes the root, a recycler view for the
 * menu and a text view shown when the feature is not enabled. Both inflate overloads always
 * inflate with attachToParent false and add the view to the parent themselves if asked, so bind
 * always receives the layout's own root. bind checks that each required child exists. If one is
 * missing, the labeled block exits early and throws with that view's resource name instead of
 * returning a half-filled binding.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentDeviceHelpBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout constraintLayoutDeviceHelp;

  @NonNull
  public final RecyclerView recyclerViewDeviceHelpMenu;

  @NonNull
  public final TextView textViewDeviceHelpNotEnabled;

  public FragmentDeviceHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout constraintLayoutDeviceHelp,
      @NonNull RecyclerView recyclerViewDeviceHelpMenu,
      @NonNull TextView textViewDeviceHelpNotEnabled) {
    this.rootView = rootView;
    this.constraintLayoutDeviceHelp = constraintLayoutDeviceHelp;
    this.recyclerViewDeviceHelpMenu = recyclerViewDeviceHelpMenu;
    this.textViewDeviceHelpNotEnabled = textViewDeviceHelpNotEnabled;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself rather than the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.fragment_device_help, parent, false);
    if (attachToParent) {
      // parent is nullable, so calling with a null parent and attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself serves as constraintLayoutDeviceHelp; it is cast, not looked up.
      RelativeLayout constraintLayoutDeviceHelp = (RelativeLayout) rootView;

      id = R.id.recycler_view_device_help_menu;
      RecyclerView recyclerViewDeviceHelpMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDeviceHelpMenu == null) {
        // id still holds the id that failed, so the exception below can name it.
        break missingId;
      }

      id = R.id.text_view_device_help_not_enabled;
      TextView textViewDeviceHelpNotEnabled = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeviceHelpNotEnabled == null) {
        break missingId;
      }

      return new FragmentDeviceHelpBinding((RelativeLayout) rootView, constraintLayoutDeviceHelp,
          recyclerViewDeviceHelpMenu, textViewDeviceHelpNotEnabled);
    }
    // Turns the numeric id into its resource name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
