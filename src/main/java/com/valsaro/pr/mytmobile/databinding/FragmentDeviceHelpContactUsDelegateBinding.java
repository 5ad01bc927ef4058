/*
 * View binding for the fragment_device_help_contact_us_delegate layout: a RelativeLayout root with
 * an icon and a title. inflate always inflates detached and attaches to the parent only on
 * request, so bind always sees the layout root. bind looks up the icon and then the title and
 * throws, naming the first missing one, before building the binding.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentDeviceHelpContactUsDelegateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  public FragmentDeviceHelpContactUsDelegateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHelpContactUsDelegateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHelpContactUsDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so the result is its root view, whatever the
    // caller asked for.
    View root = inflater.inflate(R.layout.fragment_device_help_contact_us_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHelpContactUsDelegateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first; if both views are missing, the error names the icon.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // id is updated before the lookup so a failure reports the title's id, not the icon's.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentDeviceHelpContactUsDelegateBinding((RelativeLayout) rootView, icon, title);
    }
    // Only the break path reaches here; getResourceName turns the failed id into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
