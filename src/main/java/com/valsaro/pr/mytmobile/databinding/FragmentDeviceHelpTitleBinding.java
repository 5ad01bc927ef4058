/*
 * Binds a layout consisting of a single TextView that serves as both rootView and
 * textViewDeviceHelpTitle. inflate() inflates it and can add it to a parent. bind() null-checks
 * and casts the root without any child lookups.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsaro.pr.mytmobile.R;

public final class FragmentDeviceHelpTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textViewDeviceHelpTitle;

  public FragmentDeviceHelpTitleBinding(@NonNull TextView rootView,
      @NonNull TextView textViewDeviceHelpTitle) {
    this.rootView = rootView;
    this.textViewDeviceHelpTitle = textViewDeviceHelpTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHelpTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHelpTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the title TextView itself, and that is the view added to parent below.
    View root = inflater.inflate(R.layout.fragment_device_help_title, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHelpTitleBinding bind(@NonNull View rootView) {
    // A null root is rejected here; otherwise the casts would pass null into both @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView, the only failure left after the
    // null check.
    TextView textViewDeviceHelpTitle = (TextView) rootView;

    return new FragmentDeviceHelpTitleBinding((TextView) rootView, textViewDeviceHelpTitle);
  }
}
